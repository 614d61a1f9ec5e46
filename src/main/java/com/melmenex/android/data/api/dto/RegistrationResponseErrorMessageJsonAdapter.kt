/*
 * Converts a registration error reply between JSON and RegistrationResponseErrorMessage, handing
 * the nested "message" object to the adapter Moshi supplies for Message. While reading, a bit mask
 * records whether message appeared. If it did, the direct constructor builds the result; if not, a
 * reflective default-argument constructor does. Unknown names are skipped, and an explicit JSON
 * null for message throws instead of falling back to the default.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RegistrationResponseErrorMessageJsonAdapter(
        moshi: Moshi
): JsonAdapter<RegistrationResponseErrorMessage>() {
    override fun toString(): String = "GeneratedJsonAdapter(${"RegistrationResponseErrorMessage"})"

    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val messageAdapter = moshi.adapter<RegistrationResponseErrorMessage.Message>(RegistrationResponseErrorMessage.Message::class.java, emptySet(), "message")

    @Volatile private var constructorRef: Constructor<RegistrationResponseErrorMessage>? = null


    override fun fromJson(reader: JsonReader): RegistrationResponseErrorMessage {
        var message: RegistrationResponseErrorMessage.Message? = null
        // Bit 0 starts set and is cleared once "message" is read. A bit still set tells the
        // default-argument constructor to substitute Message().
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
                    message = this.messageAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with "message" present, mask0 goes from -1 to 0xfffffffe and the plain
        // constructor runs. An empty object leaves -1, so the default path is taken.
        if (mask0 == 0xfffffffe.toInt()) {
            return RegistrationResponseErrorMessage(
                    message as RegistrationResponseErrorMessage.Message
            )
        } else {
            // The constructor is looked up once and cached in the volatile field; two threads
            // racing here only repeat the lookup. The trailing marker parameter receives null.
            val constructorRef = this.constructorRef ?:
            RegistrationResponseErrorMessage::class.java.getDeclaredConstructor(
                    RegistrationResponseErrorMessage.Message::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructorRef.newInstance(
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationResponseErrorMessage?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        this.messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
