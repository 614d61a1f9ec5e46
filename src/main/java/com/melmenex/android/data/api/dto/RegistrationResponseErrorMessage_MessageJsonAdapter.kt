/*
 * Converts the per-field error object of a registration error reply between JSON and
 * RegistrationResponseErrorMessage.Message, reading and writing the email, username and password
 * strings through one shared String adapter. fromJson tracks in a bit mask which of the three
 * names appeared. If all three appeared, it builds the object directly; otherwise a cached
 * reflective constructor fills the gaps with empty-string defaults. Unknown names are skipped, a
 * JSON null for any of the three throws, and toJson writes all three fields.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RegistrationResponseErrorMessage_MessageJsonAdapter(
        moshi: Moshi
): JsonAdapter<RegistrationResponseErrorMessage.Message>() {
    override fun toString(): String =
            "GeneratedJsonAdapter(${"RegistrationResponseErrorMessage.Message"})"

    /**
     * selectName returns the position in this list, so 0, 1 and 2 mean email, username and
     * password, and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "username", "password")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")

    @Volatile private var constructorRef:
            Constructor<RegistrationResponseErrorMessage.Message>? = null


    override fun fromJson(reader: JsonReader): RegistrationResponseErrorMessage.Message {
        var email: String? = null
        var username: String? = null
        var password: String? = null
        // Bits 0, 1 and 2 stand for email, username and password. Each starts set and is cleared
        // when its name is read, and a bit still set means the default is used.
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
                    email = this.stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    username = this.stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    password = this.stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 2 are ever cleared, so all three present gives 0xfffffff8. Example: email
        // alone gives 0xfffffffe, and the default path then supplies empty username and password.
        if (mask0 == 0xfffffff8.toInt()) {
            return RegistrationResponseErrorMessage.Message(
                    email as String,
                    username as String,
                    password as String
            )
        } else {
            // Finds the constructor taking the three strings, the mask and a marker, and caches it
            // so later partial objects skip the reflective lookup.
            val constructorRef = this.constructorRef ?:
            RegistrationResponseErrorMessage.Message::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return constructorRef.newInstance(
                    email,
                    username,
                    password,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationResponseErrorMessage.Message?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
