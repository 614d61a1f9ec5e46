/*
 * Reads and writes ProjectTimelineItemManager as a JSON object with record, manager, feed_type,
 * items_count, order_date, order_date_raw and unique_key. Only record and manager are constructor
 * arguments, and mask0 tracks them so that missing ones take the class defaults RecordProject()
 * and User(). The five remaining keys are inherited properties, set after construction only when
 * they appear in the JSON. Unknown keys are skipped, and JSON null for a known key throws.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTimelineItemManagerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectTimelineItemManager>() {
    /**
     * selectName returns the position in this list; positions 0 and 1 are the constructor keys
     * tracked in mask0, and 2 through 6 are inherited properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("record", "manager", "feed_type",
            "items_count", "order_date", "order_date_raw", "unique_key")

    /**
     * Nested record objects are delegated to Moshi's adapter for RecordProject.
     */
    private val recordProjectAdapter: JsonAdapter<RecordProject> =
            moshi.adapter(RecordProject::class.java, emptySet(), "record")

    /**
     * Nested manager objects are delegated to Moshi's adapter for User.
     */
    private val userAdapter: JsonAdapter<User> =
            moshi.adapter(User::class.java, emptySet(), "manager")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "feed_type")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "items_count")

    @Volatile
    private var constructorRef: Constructor<ProjectTimelineItemManager>? = null

    override fun fromJson(reader: JsonReader): ProjectTimelineItemManager {
        reader.beginObject()
        // Bits still set mark constructor parameters left at their defaults.
        var mask0 = -1
        // Stays null until its key is read, because an explicit JSON null throws instead of being
        // stored.
        var record: RecordProject? = null
        var manager: User? = null
        var feed_type: String? = null
        var items_count: Int? = null
        var order_date: String? = null
        var order_date_raw: String? = null
        var unique_key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    record = recordProjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "record", reader)
                    // Clearing bit 0 marks record as supplied, taking mask0 from -1 to -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    manager = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manager", "manager", reader)
                    // Clearing bit 1 marks manager as supplied; with both keys read, mask0 is -4.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // Inherited properties are not constructor parameters, so reading them leaves
                // mask0 unchanged.
                2 -> feed_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_type", "feed_type", reader)
                3 -> items_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items_count", "items_count", reader)
                4 -> order_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date", "order_date", reader)
                5 -> order_date_raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date_raw", "order_date_raw", reader)
                6 -> unique_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unique_key", "unique_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ProjectTimelineItemManager
        // -4 means bits 0 and 1 are both clear, so both values exist and the casts succeed.
        if (mask0 == -4) {
            result = ProjectTimelineItemManager(
                    record = record as RecordProject,
                    manager = manager as User
            )
        } else {
            // When either key is missing, the mask-taking constructor uses the declared default
            // for each parameter whose bit remains set; with only manager present mask0 is -3, so
            // record becomes RecordProject().
            val localConstructor: Constructor<ProjectTimelineItemManager> = this.constructorRef
                    ?: ProjectTimelineItemManager::class.java.getDeclaredConstructor(RecordProject::class.java,
                            User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The missing value is passed as null and ignored because of its set bit, and the
            // trailing null is the marker argument.
            result = localConstructor.newInstance(
                    record,
                    manager,
                    mask0,
                    null
            )
        }
        // Inherited properties are assigned after construction, and a key absent from the JSON
        // keeps the value the object already holds.
        return result
                .apply {
                    this.feed_type = feed_type ?: this.feed_type
                    this.items_count = items_count ?: this.items_count
                    this.order_date = order_date ?: this.order_date
                    this.order_date_raw = order_date_raw ?: this.order_date_raw
                    this.unique_key = unique_key ?: this.unique_key
                }
    }

    override fun toJson(writer: JsonWriter, value_: ProjectTimelineItemManager?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all seven keys in options order, so fromJson on this output takes the -4
        // path.
        writer.beginObject()
        writer.name("record")
        recordProjectAdapter.toJson(writer, value_.record)
        writer.name("manager")
        userAdapter.toJson(writer, value_.manager)
        writer.name("feed_type")
        stringAdapter.toJson(writer, value_.feed_type)
        writer.name("items_count")
        intAdapter.toJson(writer, value_.items_count)
        writer.name("order_date")
        stringAdapter.toJson(writer, value_.order_date)
        writer.name("order_date_raw")
        stringAdapter.toJson(writer, value_.order_date_raw)
        writer.name("unique_key")
        stringAdapter.toJson(writer, value_.unique_key)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProjectTimelineItemManager").append(')')
    }
}
