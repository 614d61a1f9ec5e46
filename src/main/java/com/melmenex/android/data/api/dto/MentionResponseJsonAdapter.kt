/*
 * Converts a JSON object with a users array to and from MentionResponse, and hands each list
 * element to Moshi's adapter for Mention. Reading and writing both require a non-null users value,
 * and reading skips every other key.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Mention
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class MentionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MentionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")
    /**
     * Resolved once from the Moshi instance when the adapter is built; the users string only names
     * the property in Moshi's error messages.
     */
    private val listOfMentionAdapter: JsonAdapter<List<Mention>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Mention::class.java),
        emptySet(),
        "users",
    )

    override fun fromJson(reader: JsonReader): MentionResponse {
        var users: List<Mention>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any unknown key, which is
            // skipped together with its value; a repeated users key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than leaving users unset.
                    users = listOfMentionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("users", "users", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a users key still has users as null here, so the read fails as a
        // missing property; an empty array is the way to send no mentions.
        return MentionResponse(
            users = users ?: throw Util.missingProperty("users", "users", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MentionResponse?) {
        val v = Objects.requireNonNull<MentionResponse>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("users")
        listOfMentionAdapter.toJson(writer, v.users)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(MentionResponse)"
}
