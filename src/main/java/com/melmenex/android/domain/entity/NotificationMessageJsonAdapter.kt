/*
 * Converts JSON objects to and from NotificationMessage. During reading, only the comment key
 * feeds the constructor and is tracked in a one-bit mask. created_at, creator, id and type are
 * assigned to the finished object. When comment is missing, a reflectively found constructor that
 * applies the default is used and cached in constructorRef. Writing emits the five keys in a fixed
 * order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMessage>() {

    override fun toString(): String = "GeneratedJsonAdapter(NotificationMessage)"

    /**
     * The branch numbers in fromJson are these positions, so the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("comment", "created_at", "creator", "id", "type")

    private val commentAdapter: JsonAdapter<Comment> =
        moshi.adapter(Comment::class.java, emptySet(), "comment")

    /**
     * This one String adapter is used for both created_at and type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "created_at")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "creator")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NotificationMessage>? = null

    override fun fromJson(reader: JsonReader): NotificationMessage {
        var comment: Comment? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        // A set bit marks a constructor parameter that was absent and takes its default
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comment = commentAdapter.fromJson(reader)
                    if (comment == null) {
                        // A literal null for comment is an error, not a request for the default.
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                    // Only bit 0 is ever cleared, because comment is the sole constructor
                    // parameter.
                    mask0 = mask0 and 0x00000001.inv()
                }
                // The fields from here on bypass the constructor and never touch the mask.
                1 -> {
                    created_at = stringAdapter.fromJson(reader)
                    if (created_at == null) {
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                    }
                }
                2 -> {
                    creator = userAdapter.fromJson(reader)
                    if (creator == null) {
                        throw Util.unexpectedNull("creator", "creator", reader)
                    }
                }
                3 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // An unknown key and its whole value are consumed, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: NotificationMessage
        // -2 is -1 with bit 0 cleared, meaning comment was read. For example, a payload with only
        // id and type leaves the mask at -1, so the reflective call builds the object with
        // Comment() as its comment.
        if (mask0 == -2) {
            result = NotificationMessage(
                comment = comment!!
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameters: the comment, the Int mask, and the marker type that picks out the
                // defaults constructor.
                localConstructor = NotificationMessage::class.java.getDeclaredConstructor(
                    Comment::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            result = localConstructor.newInstance(
                comment,
                mask0,
                null
            )
        }

        // A property stays as constructed unless its key appeared in the input.
        result = result.also {
            it.created_at = created_at ?: it.created_at
            it.creator = creator ?: it.creator
            it.id = id ?: it.id
            it.type = type ?: it.type
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationMessage?) {
        // Non-null only; a nullable position needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written each time, so the output has all five names even when values were
        // defaulted on read.
        writer.beginObject()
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
}
