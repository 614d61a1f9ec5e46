/*
 * Converts between a JSON object holding a "records" array and ReleaseRecordResponse. It hands
 * list elements to a Moshi adapter for List<ReleaseRecord>, which is resolved once when this
 * adapter is built. fromJson walks the object's keys, keeps only "records" and skips the rest,
 * while toJson writes that single key back.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ReleaseRecord
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [ReleaseRecordResponse], in the shape of `moshi-kotlin-codegen` output.
 */
class ReleaseRecordResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseRecordResponse>() {
    val options = JsonReader.Options.of("records")

    /**
     * The "records" argument only labels the property in Moshi's lookup errors; how each element
     * is read depends on the adapter Moshi resolves for ReleaseRecord.
     */
    val listOfReleaseRecordAdapter: JsonAdapter<List<ReleaseRecord>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReleaseRecord::class.java),
            emptySet(),
            "records",
        )

    override fun fromJson(reader: JsonReader): ReleaseRecordResponse? {
        var records: List<ReleaseRecord>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> records = listOfReleaseRecordAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("records", "records", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name must be
                    // skipped before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A JSON null for records has already failed above with unexpectedNull, and an absent key
        // fails here with missingProperty; both surface as JsonDataException.
        return ReleaseRecordResponse(
            records = records ?: throw Util.missingProperty("records", "records", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReleaseRecordResponse?,
    ) {
        val native = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("records")
        listOfReleaseRecordAdapter.toJson(writer, native.records)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseRecordResponse)"
}
