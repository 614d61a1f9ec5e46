/*
 * Converts Mention objects to and from JSON objects with the keys label and portrait_url, using
 * one shared String adapter for both. Reading accepts keys in any order and skips unknown ones.
 * Because Mention has no defaults, both keys must be present and non-null, or reading throws.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MentionJsonAdapter(moshi: Moshi) : JsonAdapter<Mention>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label",
        "portrait_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "label")

    override fun fromJson(reader: JsonReader): Mention {
        var label: String? = null
        var portrait_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull here, while a missing key is only caught after
                // the loop.
                0 -> label = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                    reader)
                1 -> portrait_url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait_url",
                    "portrait_url", reader)
            }
        }
        reader.endObject()
        // A key still null after the loop was never seen, and missingProperty names it in the
        // thrown error.
        return Mention(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            portrait_url = portrait_url ?: throw Util.missingProperty("portrait_url", "portrait_url", reader)
        )
    }

    /**
     * Writes both keys in order; a null value_ is refused and needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Mention?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("portrait_url")
        this.stringAdapter.toJson(writer, value_.portrait_url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Mention)"
    }
}
