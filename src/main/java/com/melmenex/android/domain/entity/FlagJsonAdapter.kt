/*
 * Converts Flag to and from JSON objects with the keys guid, body and issue. fromJson reads the
 * keys in any order and records in mask0 which defaulted fields arrived. It then calls Flag
 * directly, or, when some are missing, Kotlin's default-argument constructor through reflection,
 * cached in constructorRef. guid and issue must not be JSON null, and issue must be present.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Flag>() {

    /**
     * selectName returns each name's position here: 0 for guid, 1 for body, 2 for issue, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "body",
        "issue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "guid")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "body")

    /**
     * Filled on the first reflective lookup and reused afterwards; volatile so a stored value is
     * seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Flag>? = null

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Flag").append(')')
    }

    override fun fromJson(reader: JsonReader): Flag {
        var guid: String? = null
        var body: String? = null
        var issue: String? = null
        // A set bit means the field was not read and its default applies: bit 0 is guid, bit 1 is
        // body. issue has no bit and is required instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid",
                            "guid", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // An explicit JSON null still clears bit 1, so null replaces the default.
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> issue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issue",
                        "issue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so -4 means guid and body were both read and no
        // default is needed.
        return if (mask0 == -4) {
            Flag(
                guid = guid as String,
                body = body,
                issue = issue ?: throw Util.missingProperty("issue", "issue", reader)
            )
        } else {
            val localConstructor = constructorRef ?:
            Flag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the default-constructor marker.
            localConstructor.newInstance(
                guid,
                body,
                issue ?: throw Util.missingProperty("issue", "issue", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Flag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("issue")
        stringAdapter.toJson(writer, value.issue)
        writer.endObject()
    }
}
