/*
 * Converts a registration reply holding one "message" string between JSON and
 * RegistrationResponseMessage. fromJson reads the object, skips any other names and clears a mask
 * bit when message is found. A present message uses the plain constructor, while a missing one
 * goes through a reflective constructor that applies the empty-string default. A JSON null for
 * message throws instead of defaulting, and toJson rejects a null value and writes only the
 * message field.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RegistrationResponseMessageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RegistrationResponseMessage>() {
    override fun toString(): String = "GeneratedJsonAdapter(${"RegistrationResponseMessage"})"

    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    @Volatile
    private var constructorRef: Constructor<RegistrationResponseMessage>? = null


    override fun fromJson(reader: JsonReader): RegistrationResponseMessage {
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"ok"} clears bit 0, so the mask is 0xfffffffe and the plain
        // constructor runs. {} leaves -1 and falls to the default path.
        if (mask0 == 0xfffffffe.toInt()) {
            return RegistrationResponseMessage(
                    message as String
            )
        } else {
            // The constructor is looked up once and kept in the volatile field, so repeated
            // replies without a message skip reflection.
            val constructorRef = this.constructorRef ?:
            RegistrationResponseMessage::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return constructorRef.newInstance(
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationResponseMessage?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
