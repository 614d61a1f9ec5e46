/*
 * Reads and writes ProjectTimelineItem as a JSON object with unique_key, feed_type, order_date,
 * order_date_raw and items_count, all of which are constructor parameters. Each key that is read
 * clears its own bit in mask0. When all five keys are present, the plain constructor is called.
 * Otherwise, a cached reflective constructor that takes the mask fills missing keys with their
 * declared defaults. Unknown keys are skipped, JSON null for a known key throws, and toJson always
 * writes all five keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTimelineItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectTimelineItem>() {
    /**
     * A key's position in this list is both the value selectName returns and the bit cleared in
     * mask0 when that key is read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unique_key", "feed_type",
            "order_date", "order_date_raw", "items_count")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "unique_key")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "items_count")

    /**
     * Looked up the first time any key is missing, then reused for later objects.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectTimelineItem>? = null

    override fun fromJson(reader: JsonReader): ProjectTimelineItem {
        // Starts at 0 rather than null so that a missing items_count still passes a valid int to
        // the primitive parameter of the reflective constructor; bit 4 stays set, so the
        // constructor uses its default instead of this 0.
        var items_count: Int? = 0
        reader.beginObject()
        // Bits still set mark constructor parameters left at their defaults.
        var mask0 = -1
        // Missing strings stay null and reach the reflective constructor only with their bit set,
        // so the default replaces them.
        var unique_key: String? = null
        var feed_type: String? = null
        var order_date: String? = null
        var order_date_raw: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unique_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unique_key", "unique_key", reader)
                    // Key index n clears bit n; for example, reading only unique_key and feed_type
                    // leaves -1 with bits 0 and 1 cleared, which is -4.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    feed_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_type", "feed_type", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    order_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date", "order_date", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    order_date_raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date_raw", "order_date_raw", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // JSON null throws here, so items_count is never null after this branch.
                    items_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items_count", "items_count", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 through 4 cleared, meaning all five keys were read, so every
        // non-null cast holds.
        if (mask0 == -32) {
            return ProjectTimelineItem(
                    unique_key = unique_key as String,
                    feed_type = feed_type as String,
                    order_date = order_date as String,
                    order_date_raw = order_date_raw as String,
                    items_count = items_count as Int
            )
        } else {
            // The parameter list is the five properties followed by the int mask and the marker;
            // with mask0 of -4, unique_key and feed_type come from JSON and the other three take
            // their defaults.
            val localConstructor: Constructor<ProjectTimelineItem> = this.constructorRef
                    ?: ProjectTimelineItem::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
                    unique_key,
                    feed_type,
                    order_date,
                    order_date_raw,
                    items_count,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProjectTimelineItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, so this output read back takes the -32 path.
        writer.beginObject()
        writer.name("unique_key")
        stringAdapter.toJson(writer, value_.unique_key)
        writer.name("feed_type")
        stringAdapter.toJson(writer, value_.feed_type)
        writer.name("order_date")
        stringAdapter.toJson(writer, value_.order_date)
        writer.name("order_date_raw")
        stringAdapter.toJson(writer, value_.order_date_raw)
        writer.name("items_count")
        intAdapter.toJson(writer, value_.items_count)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProjectTimelineItem").append(')')
    }
}
