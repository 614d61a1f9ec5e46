/*
 * Reads and writes one comment item of the project timeline as a JSON object with seven keys.
 * fromJson matches each key against options, reads its value with the adapter for its type and
 * holds it in a local. Whether record and comment were both present, as tracked in mask0, decides
 * between a direct constructor call and the reflected default-argument constructor. The other five
 * values are then assigned onto the built object. toJson writes all seven keys in a fixed order,
 * and the only state kept between calls is the cached constructor.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Only record and comment go through the constructor. The five inherited keys are applied
 * afterwards as property assignments, and unknown keys are skipped.
 */
class ProjectTimelineItemCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectTimelineItemComment>() {
    /**
     * The key order fixes the indexes selectName returns, 0 for record through 6 for unique_key,
     * so the when branches in fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("record", "comment", "feed_type", "items_count", "order_date", "order_date_raw", "unique_key")

    private val recordAdapter: JsonAdapter<Record> =
            moshi.adapter(Record::class.java, emptySet(), "record")

    private val commentAdapter: JsonAdapter<Comment> =
            moshi.adapter(Comment::class.java, emptySet(), "comment")

    /**
     * This one String adapter reads and writes all four string keys, not just feed_type.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "feed_type")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "items_count")

    @Volatile
    private var constructorRef: Constructor<ProjectTimelineItemComment>? = null

    override fun fromJson(reader: JsonReader): ProjectTimelineItemComment {
        // A set bit i means constructor parameter i is missing and should take its default;
        // starting at -1 sets every bit.
        var mask0 = -1
        var record: Record? = null
        var comment: Comment? = null
        var feed_type: String? = null
        var items_count: Int? = null
        var order_date: String? = null
        var order_date_raw: String? = null
        var unique_key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "record", reader)
                    // Clearing bit 0 marks record as present; a repeated key only overwrites the
                    // local, and the bit stays cleared.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // The next five keys change no mask bit because they never reach the constructor;
                // a JSON null for any of them fails instead of keeping the property.
                2 -> feed_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_type", "feed_type", reader)
                3 -> items_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items_count", "items_count", reader)
                4 -> order_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date", "order_date", reader)
                5 -> order_date_raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date_raw", "order_date_raw", reader)
                6 -> unique_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unique_key", "unique_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned on the next name;
                    // skipping only the name would leave the value to be read as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ProjectTimelineItemComment
        // -4 is -1 with bits 0 and 1 cleared, so both values came from the JSON and the casts
        // below see non-null values.
        if (mask0 == -4) {
            result = ProjectTimelineItemComment(
                    record = record as Record,
                    comment = comment as Comment
            )
        } else {
            // Kotlin's default-argument constructor takes the two values, the mask and a marker,
            // and a set bit makes it use the default instead of the passed null. For example, JSON
            // with only record gives mask0 -2, so bit 1 is set and comment takes its default.
            val localConstructor: Constructor<ProjectTimelineItemComment> = this.constructorRef
                    ?: ProjectTimelineItemComment::class.java.getDeclaredConstructor(Record::class.java, Comment::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            result = localConstructor.newInstance(
                    record,
                    comment,
                    mask0,
                    null
            )
        }
        // Missing keys keep what construction gave the property. A present key overwrites it.
        result.feed_type = feed_type ?: result.feed_type
        result.items_count = items_count ?: result.items_count
        result.order_date = order_date ?: result.order_date
        result.order_date_raw = order_date_raw ?: result.order_date_raw
        result.unique_key = unique_key ?: result.unique_key
        return result
    }

    /**
     * A null value throws; non-null properties are always written, so all seven keys appear in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectTimelineItemComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value_.record)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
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

    /**
     * The capacity of 48 is the label's exact length: 21 for the prefix, 26 for the class name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProjectTimelineItemComment").append(')')
    }
}
