/*
 * Reads and writes LoginRequest as a JSON object holding one required "user" object, handing that
 * nested object to the Moshi adapter for LoginUser.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.LoginUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val loginUserAdapter: JsonAdapter<LoginUser> =
        moshi.adapter(LoginUser::class.java, emptySet(), "user")

    /**
     * Scans every key of the object: unknown ones are skipped and user is decoded when seen. An
     * explicit null has already raised unexpectedNull inside the loop, and after endObject a user
     * that was never seen raises missingProperty.
     */
    override fun fromJson(reader: JsonReader): LoginRequest? {
        var user: LoginUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    user =
                        loginUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        return LoginRequest(
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    /**
     * Writes the user key unconditionally; a null LoginRequest throws with a hint to use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LoginRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        loginUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"
}
