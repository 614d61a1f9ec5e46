/*
 * Converts between JSON objects and NotificationFeature, handing each field to a nested adapter
 * fetched once from Moshi. fromJson matches keys by their position in options and records in a bit
 * mask which constructor arguments it read. It then calls either the plain constructor or a cached
 * reflective defaults constructor, and afterwards assigns the four mutable fields. toJson writes
 * all six fields back in a fixed key order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NotificationFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationFeature>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or adding
     * a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("record", "comment",
        "created_at", "creator", "id", "type")
    private val recordAdapter: JsonAdapter<Record> = moshi.adapter(Record::class.java, emptySet(),
        "record")

    private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, emptySet(),
        "comment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "created_at")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
        "creator")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    /**
     * Filled on first use by the defaults path; concurrent first calls may each look it up, and
     * the last write stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationFeature>? = null

    override fun fromJson(reader: JsonReader): NotificationFeature {
        reader.beginObject()
        // All bits start set: reading record clears bit 0 and reading comment clears bit 1, and
        // any bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        var record: Record? = null
        var comment: Comment? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record",
                        "record", reader)

                    mask0 = mask0 and (0x0001.inv())
                }
                1 -> {
                    comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                        "comment", reader)

                    mask0 = mask0 and (0x0002.inv())
                }
                2 -> created_at = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                3 -> creator = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("creator", "creator", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                5 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both arguments were read and the !! calls cannot
        // fail.
        if (mask0 == -4) {
            val result = NotificationFeature(record!!, comment!!)
            // These four are assigned after construction, so a key absent from the JSON keeps the
            // value the new object already holds.
            result.created_at = created_at ?: result.created_at
            result.creator = creator ?: result.creator
            result.id = id ?: result.id
            result.type = type ?: result.type
            return result
        }
        val localConstructor = constructorRef ?:
                NotificationFeature::class.java.getDeclaredConstructor(Record::class.java,
                    Comment::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // Example: with only record present mask0 is -2, so comment is passed as null but bit 1
        // makes the constructor use comment's default; the trailing null fills the marker
        // parameter.
        val result = localConstructor.newInstance(record, comment, mask0, null)
        result.created_at = created_at ?: result.created_at
        result.creator = creator ?: result.creator
        result.id = id ?: result.id
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationFeature?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // handles nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value.record)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.created_at)
        writer.name("creator")
        userAdapter.toJson(writer, value.creator)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationFeature)"
}
