/*
 * Reads and writes the `{ "challenge": ... }` envelope around a RequestChallenge, handing the
 * inner object to whatever adapter Moshi resolves for that type. fromJson requires the key to be
 * present and non-null and skips every other key with its value. toJson emits exactly one
 * name/value pair, so a round trip drops any unknown keys.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestChallenge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge")

    private val requestChallengeAdapter: JsonAdapter<RequestChallenge> =
        moshi.adapter(RequestChallenge::class.java, emptySet(), "challenge")

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ChallengeRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ChallengeRequest {
        var challenge: RequestChallenge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With this one-entry table, selectName can only return 0 for "challenge" or -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 ->
                    challenge =
                        requestChallengeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                -1 -> {
                    // Both the name and its value must be consumed; otherwise the next selectName
                    // would read the leftover value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For `{}` the loop ends with challenge still null, which lands in missingProperty.
        return ChallengeRequest(challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        requestChallengeAdapter.toJson(writer, value_.challenge)
        writer.endObject()
    }
}
