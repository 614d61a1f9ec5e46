/*
 * Maps a JSON object whose only recognised key is "items" to StepResponse and leaves each list
 * element to the Moshi adapter for Step. fromJson requires that key and rejects a null array, and
 * toJson writes the object back with just that key.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Step
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [StepResponse], whose data is wrapped as `{"items": [...]}`.
 */
class StepResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StepResponse>() {
    val options = JsonReader.Options.of("items")

    val listOfStepAdapter: JsonAdapter<List<Step>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Step::class.java),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): StepResponse? {
        var items: List<Step>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When "items" appears twice, the second array replaces the first.
                0 -> items = listOfStepAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Other keys are skipped together with their whole value, nested objects
                    // included, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "items" throws JsonDataException here, while an empty array is accepted and
        // yields an empty list.
        return StepResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StepResponse?,
    ) {
        val native = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("items")
        listOfStepAdapter.toJson(writer, native.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StepResponse)"
}
