/*
 * Converts between BookmarkToggleResponse and a JSON object whose only recognized key is "follow".
 * The boolean adapter is resolved once, when the adapter is built, and reused on every call.
 * fromJson streams the object, ignores any other key, and rejects a missing or null "follow".
 * toJson writes that single field and refuses a null value.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkToggleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkToggleResponse>() {
    /**
     * This is the name table for selectName: "follow" maps to index 0, and any other key maps to
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("follow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "follow")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("BookmarkToggleResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BookmarkToggleResponse {
        var follow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> follow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follow",
                        "follow", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "follow" appears twice, the last value read wins; if it is absent, a
        // JsonDataException naming the property is thrown here.
        return BookmarkToggleResponse(
            follow = follow ?: throw Util.missingProperty("follow", "follow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkToggleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follow")
        booleanAdapter.toJson(writer, value_.follow)
        writer.endObject()
    }
}
