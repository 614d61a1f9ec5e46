/*
 * Reads and writes ReleaseRecordUser as a JSON object with id, melmenex_id and avatar_url, using
 * an Int and a String adapter from the given Moshi. fromJson accepts keys in any order, rejects
 * explicit nulls and ignores unknown keys. When a key is absent, it passes the mask of missing
 * fields to a reflected constructor so the data class defaults apply. toJson writes every field in
 * a fixed order, so a round trip always yields all three keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ReleaseRecordUser Moshi adapter
 */
class ReleaseRecordUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseRecordUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "melmenex_id",
        "avatar_url",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatar_url")

    /**
     * Holds the reflected default-argument constructor after its first lookup, so later objects
     * with missing keys skip the reflection call.
     */
    @Volatile
    private var constructorRef: Constructor<ReleaseRecordUser>? = null

    override fun fromJson(reader: JsonReader): ReleaseRecordUser? {
        var id: Int? = 0
        var melmenex_id: Int? = 0
        var avatar_url: String? = null
        // Starts with all bits set, and reads clear 0x01, 0x02 and 0x04. With only avatar_url
        // present the mask ends as 0x04.inv(), so id and melmenex_id take their default of 0.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default. Only an absent key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    melmenex_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("melmenex_id", "melmenex_id", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    avatar_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar_url", "avatar_url", reader)
                    mask = mask and 0x04.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three properties present: use the primary constructor directly
        return if (mask == 0x7.inv()) {
            ReleaseRecordUser(id!!, melmenex_id!!, avatar_url!!)
        } else {
            val localConstructor = constructorRef ?: ReleaseRecordUser::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also {
                    constructorRef = it
                }
            // An empty object {} reaches here with avatar_url still null. Bit 0x04 is still set,
            // so the constructor ignores that null and uses the declared default for avatar_url.
            localConstructor.newInstance(
                id, melmenex_id, avatar_url,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReleaseRecordUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("melmenex_id")
        intAdapter.toJson(writer, value.melmenex_id)

        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatar_url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseRecordUser)"
}
