/*
 * Reads and writes ProjectTimelineItemFinalRecord as a JSON object with the keys record,
 * final_record, feed_type, items_count, order_date, order_date_raw and unique_key. The two Record
 * keys are constructor arguments, and a bitmask tracks them so that missing ones fall back to the
 * class's declared defaults. The other five keys are mutable properties, assigned after the object
 * is built. Nested values go through adapters obtained from the Moshi instance once, when the
 * adapter is constructed. Unknown keys are skipped, and an explicit JSON null for any known key
 * throws.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTimelineItemFinalRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectTimelineItemFinalRecord>() {
    /**
     * selectName returns the position of a name in this list, so this order fixes the index used
     * by each when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("record", "final_record",
            "feed_type", "items_count", "order_date", "order_date_raw", "unique_key")

    /**
     * One Record adapter serves both record and final_record.
     */
    private val recordAdapter: JsonAdapter<Record> =
            moshi.adapter(Record::class.java, emptySet(), "record")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "feed_type")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "items_count")

    @Volatile
    private var constructorRef: Constructor<ProjectTimelineItemFinalRecord>? = null

    override fun fromJson(reader: JsonReader): ProjectTimelineItemFinalRecord {
        reader.beginObject()
        // Bits still set mark constructor parameters left at their defaults.
        var mask0 = -1
        // A null here means the key was not seen, because an explicit JSON null throws before any
        // assignment.
        var record: Record? = null
        var final_record: Record? = null
        var feed_type: String? = null
        var items_count: Int? = null
        var order_date: String? = null
        var order_date_raw: String? = null
        var unique_key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record",
                            "record", reader)
                    // Clearing bit 0 records that record came from JSON, so mask0 goes from -1 to
                    // -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    final_record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("final_record", "final_record", reader)
                    // Clearing bit 1 records final_record; once both keys are read, mask0 is -4.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // The five inherited properties are not constructor parameters, so reading them
                // leaves mask0 unchanged.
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
        // endObject needs every value consumed, which the skip branch does for unknown names.
        reader.endObject()
        val result: ProjectTimelineItemFinalRecord
        // -4 is -1 with bits 0 and 1 cleared, so both Records were read and the casts below
        // succeed.
        if (mask0 == -4) {
            result = ProjectTimelineItemFinalRecord(
                    record = record as Record,
                    final_record = final_record as Record
            )
        } else {
            // Otherwise the constructor that takes an int mask fills each parameter whose bit is
            // still set with its declared default; for example, with only record present mask0 is
            // -2, so final_record takes its default.
            val localConstructor: Constructor<ProjectTimelineItemFinalRecord> = this.constructorRef
                    ?: ProjectTimelineItemFinalRecord::class.java.getDeclaredConstructor(Record::class.java,
                            Record::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // A missing Record is passed as null and ignored because its bit is set, and the
            // trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                    record,
                    final_record,
                    mask0,
                    null
            )
        }
        // A key absent from the JSON keeps whatever value the new object already holds, instead of
        // being overwritten.
        result.feed_type = feed_type ?: result.feed_type
        result.items_count = items_count ?: result.items_count
        result.order_date = order_date ?: result.order_date
        result.order_date_raw = order_date_raw ?: result.order_date_raw
        result.unique_key = unique_key ?: result.unique_key
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ProjectTimelineItemFinalRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, in the same order as options, so reading this output
        // back assigns every field and takes the -4 path.
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value_.record)
        writer.name("final_record")
        recordAdapter.toJson(writer, value_.final_record)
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
        append("GeneratedJsonAdapter(").append("ProjectTimelineItemFinalRecord")
        append(')')
    }
}
