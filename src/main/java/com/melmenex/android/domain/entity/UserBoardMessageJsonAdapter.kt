/*
 * Reads and writes one message-board message as a JSON object with five keys, all of which are
 * constructor parameters. fromJson reads each recognized key into a local and clears that key's
 * bit in mask0. If all five keys were present, it calls the constructor directly; otherwise it
 * calls the reflected default-argument constructor, so missing keys get the class defaults of 0 or
 * the empty string. toJson always writes all five keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A key missing from the JSON falls back to the constructor default; a JSON null fails.
 */
class UserBoardMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBoardMessage>() {
    /**
     * The positions here, 0 for id through 4 for created_at, are the selectName indexes and the
     * mask bit numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "username", "image_url", "created_at")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * This one String adapter serves body, username, image_url and created_at.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "body")

    @Volatile
    private var constructorRef: Constructor<UserBoardMessage>? = null

    override fun fromJson(reader: JsonReader): UserBoardMessage {
        // Each of the five keys owns one bit, 0 to 4, and a set bit means the key was absent.
        var mask0 = -1
        var id: Int? = null
        var body: String? = null
        var username: String? = null
        var image_url: String? = null
        var created_at: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // A repeated id overwrites the local, and the cleared bit stays cleared.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    image_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_url", "image_url", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: UserBoardMessage
        // -32 is -1 with bits 0 through 4 cleared, so every key was present and each cast holds a
        // non-null value.
        if (mask0 == -32) {
            result = UserBoardMessage(
                    id = id as Int,
                    body = body as String,
                    username = username as String,
                    image_url = image_url as String,
                    created_at = created_at as String
            )
        } else {
            // The default-argument constructor takes the five values, the mask and a marker. For
            // example, JSON with only id and body gives mask0 -4, so bits 2, 3 and 4 are set, and
            // username, image_url and created_at become empty strings.
            val localConstructor: Constructor<UserBoardMessage> = this.constructorRef
                    ?: UserBoardMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            result = localConstructor.newInstance(
                    id,
                    body,
                    username,
                    image_url,
                    created_at,
                    mask0,
                    null
            )
        }
        return result
    }

    /**
     * A null value throws; otherwise all five keys are written, including empty strings.
     */
    override fun toJson(writer: JsonWriter, value_: UserBoardMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the label's length: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserBoardMessage").append(')')
    }
}
