/*
 * Converts between JSON objects and NotificationHeart. fromJson collects the known keys into
 * locals, requires hearted, builds the object from it and then copies in the four inherited
 * fields. toJson writes all five fields in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class NotificationHeartJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationHeart>() {
    /**
     * Positions in this list match the branch numbers of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("hearted", "created_at", "creator", "id", "type")
    private val recordAdapter: JsonAdapter<Record> = moshi.adapter(Record::class.java, emptySet(),
        "hearted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "created_at")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
        "creator")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): NotificationHeart {
        reader.beginObject()
        var hearted: Record? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null throws instead of being stored.
                0 -> hearted = recordAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hearted", "hearted", reader)
                1 -> created_at = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                2 -> creator = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("creator", "creator", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                4 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // hearted has no default, so no mask or defaults constructor is needed; a missing hearted
        // throws through Util.missingProperty, and only after the whole object has been consumed.
        return NotificationHeart(hearted ?: throw Util.missingProperty("hearted", "hearted",
            reader)).apply {
            // Inside apply the bare names resolve to the locals, which take precedence over the
            // receiver's properties, so this. is needed to reach the properties; an absent key
            // keeps the object's current value.
            this.created_at = created_at ?: this.created_at
            this.creator = creator ?: this.creator
            this.id = id ?: this.id
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationHeart?) {
        // Null values are rejected; callers that need null support must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hearted")
        recordAdapter.toJson(writer, value.hearted)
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

    override fun toString(): String = "GeneratedJsonAdapter(NotificationHeart)"
}
