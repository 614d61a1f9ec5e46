/*
 * Reads and writes LoginResponseErrorMessage as a JSON object with one "error" string field, and
 * hands the string itself to Moshi's String adapter. fromJson records in a bit mask whether
 * "error" appeared. When it did, the primary constructor is called. Otherwise a reflected
 * constructor that takes the mask is looked up once, cached and invoked, so the missing parameter
 * gets the class's own default. toJson writes the same one-field object and rejects a null value.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseErrorMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponseErrorMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error",
    )

    @Volatile
    private var constructorRef: Constructor<LoginResponseErrorMessage>? = null

    override fun fromJson(reader: JsonReader): LoginResponseErrorMessage {
        var error: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "error" throws instead of being stored.
                    error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                            "error", reader)
                    // Clearing bit 0 marks "error" as supplied: -1 (0xffffffff) becomes
                    // 0xfffffffe, which is exactly the value the check below tests.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            LoginResponseErrorMessage(
                error = error!!
            )
        } else {
            val localConstructor: Constructor<LoginResponseErrorMessage> =
                this.constructorRef ?: LoginResponseErrorMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginResponseErrorMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("LoginResponseErrorMessage").append(')')
        }
}
