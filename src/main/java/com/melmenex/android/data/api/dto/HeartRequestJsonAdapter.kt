/*
 * Reads and writes HeartRequest as a JSON object whose only known key is "heart", handing the
 * nested value to the Moshi adapter for RequestHeart. Unknown keys are skipped on read, and a
 * missing or null heart fails the parse rather than producing an instance.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestHeart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("heart")

    private val requestHeartAdapter: JsonAdapter<RequestHeart> =
        moshi.adapter(RequestHeart::class.java, emptySet(), "heart")

    override fun fromJson(reader: JsonReader): HeartRequest? {
        var heart: RequestHeart? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so that name and its whole value
            // are skipped. A repeated heart key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    heart =
                        requestHeartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heart", "heart", reader)
                }
            }
        }
        reader.endObject()
        return HeartRequest(
            heart = heart ?: throw Util.missingProperty("heart", "heart", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeartRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heart")
        requestHeartAdapter.toJson(writer, value.heart)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeartRequest)"
}
