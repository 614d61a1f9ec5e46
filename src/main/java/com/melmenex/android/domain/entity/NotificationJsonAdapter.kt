/*
 * Converts between JSON objects and the base Notification type, whose four constructor parameters
 * all come from the JSON. fromJson tracks in a bit mask which of them arrived and uses the plain
 * constructor only when all four did. Otherwise it calls a cached reflective constructor that
 * fills the missing parameters with their defaults. toJson writes the four fields in a fixed
 * order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
        "type", "creator")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "created_at")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
        "creator")

    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    override fun fromJson(reader: JsonReader): Notification {
        // Bits 0 to 3 stand for id, created_at, type and creator, and reading a key clears its
        // bit.
        var mask0 = -1
        // Starts at 0, not null, because it is passed as a primitive int to the reflective
        // constructor, which cannot take null there; if id is absent, its mask bit makes the
        // default replace this 0.
        var id: Int? = 0
        var created_at: String? = null
        var type: String? = null
        var creator: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (0x0001.inv())
                }
                1 -> {
                    created_at = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                    mask0 = mask0 and (0x0002.inv())
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (0x0004.inv())
                }
                3 -> {
                    creator = userAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("creator", "creator", reader)
                    mask0 = mask0 and (0x0008.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, so every field was read. Example: with only id
        // and type present the mask is -1 & ~1 & ~4 = -6, so the fallback runs and created_at and
        // creator take their defaults.
        return if (mask0 == -16) {
            Notification(id!!, created_at!!, type!!, creator!!)
        } else {
            val localConstructor = constructorRef
                ?: Notification::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, User::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }

            // The final null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(id, created_at, type, creator, mask0, null)
        }

    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.created_at)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("creator")
        userAdapter.toJson(writer, value.creator)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Notification)"
}
