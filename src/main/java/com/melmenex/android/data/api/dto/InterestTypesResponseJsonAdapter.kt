/*
 * Converts InterestTypesResponse to and from a JSON object whose one required key is "items", a
 * list of InterestType values read through a parameterized List adapter from Moshi. Names other
 * than items are skipped along with their values, and a repeated items key keeps the last list
 * read.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.InterestType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestTypesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InterestTypesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val listOfInterestTypeAdapter: JsonAdapter<List<InterestType>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InterestType::class.java),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): InterestTypesResponse? {
        var items: List<InterestType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items =
                        listOfInterestTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                }
            }
        }
        // missingProperty is thrown only after the whole object is consumed, so an object without
        // items fails after the reader has passed its closing brace.
        reader.endObject()
        return InterestTypesResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * Throws instead of writing null; the output always holds exactly one key.
     */
    override fun toJson(writer: JsonWriter, value: InterestTypesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfInterestTypeAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterestTypesResponse)"
}
