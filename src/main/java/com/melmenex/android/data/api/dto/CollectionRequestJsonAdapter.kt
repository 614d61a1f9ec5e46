/*
 * Reads and writes the `{ "album": ... }` envelope whose payload is a RequestCollection, using the
 * adapter Moshi supplies for that inner type. Decoding accepts extra keys by skipping them but
 * fails when "album" is missing or null. Encoding always produces a single "album" entry.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestCollection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionRequest>() {
    /**
     * Index 0 is "album"; every other key yields -1 and is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("album")

    private val requestCollectionAdapter: JsonAdapter<RequestCollection> =
        moshi.adapter(RequestCollection::class.java, emptySet(), "album")

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("CollectionRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CollectionRequest {
        var album: RequestCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    album =
                        requestCollectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("album", "album", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as `{}` or `{ "other": 1 }` arrives here with album still null and fails with
        // missingProperty. By contrast, `{ "album": null }` has already failed inside the loop
        // with unexpectedNull.
        return CollectionRequest(album = album ?: throw Util.missingProperty("album", "album", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CollectionRequest?) {
        // The envelope has no null encoding of its own, so a caller that needs `null` output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("album")
        requestCollectionAdapter.toJson(writer, value_.album)
        writer.endObject()
    }
}
