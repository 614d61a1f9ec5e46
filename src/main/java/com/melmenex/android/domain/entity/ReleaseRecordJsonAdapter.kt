/*
 * Converts ReleaseRecord objects to and from five-key JSON objects, handing ints, strings and the
 * nested user object to adapters taken from the Moshi instance at construction. fromJson accepts
 * keys in any order and records in a bit mask which ones appeared. It then builds the record
 * through the primary constructor, or, when a key was absent, through a reflected constructor that
 * fills the missing values with defaults. toJson always writes all five keys in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ReleaseRecord Moshi adapter
 */
class ReleaseRecordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseRecord>() {

    /**
     * selectName returns the index into this list, so cases 0 to 4 in fromJson and mask bits 0x01
     * to 0x10 must stay aligned with the order here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "melmenex_id",
        "record_type",
        "cover_url",
        "user",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "record_type")

    private val releaseRecordUserAdapter: JsonAdapter<ReleaseRecordUser> =
        moshi.adapter(ReleaseRecordUser::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<ReleaseRecord>? = null

    override fun fromJson(reader: JsonReader): ReleaseRecord? {
        var id: Int? = 0
        var melmenexId: Int? = 0
        var recordType: String? = null
        var coverUrl: String? = null
        var user: ReleaseRecordUser? = null
        // Each key that is read clears its bit. If only user is missing, the mask ends as
        // 0x0f.inv(). That differs from 0x1f.inv() in bit 0x10, so the reflected path is taken.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    melmenexId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("melmenex_id", "melmenex_id", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    recordType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record_type", "record_type", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url", "cover_url", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    user = releaseRecordUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // When selectName returns -1 it has not consumed the unknown name, so both the
                    // name and its whole value must be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five properties present: use the primary constructor directly
        return if (mask == 0x1f.inv()) {
            ReleaseRecord(id!!, melmenexId!!, recordType!!, coverUrl!!, user!!)
        } else {
            // The trailing Int and marker parameters belong to Kotlin's default-argument
            // constructor. The mask is passed as that Int, and each set bit makes the constructor
            // ignore the value given and use the parameter's default.
            val localConstructor = constructorRef ?: ReleaseRecord::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, ReleaseRecordUser::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                id, melmenexId, recordType, coverUrl, user,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReleaseRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("melmenex_id")
        intAdapter.toJson(writer, value.melmenex_id)
        writer.name("record_type")
        stringAdapter.toJson(writer, value.record_type)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value.cover_url)
        writer.name("user")
        releaseRecordUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseRecord)"
}
