/*
 * Parses and writes HitplayReleaseResponse as an object with one required "releases" array. Each
 * element goes through the List<HitplayRelease> adapter that Moshi builds from a parameterized
 * type. Reading skips unknown keys and rejects a missing or null list.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.HitplayRelease
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HitplayReleaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HitplayReleaseResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("releases")

    /**
     * Types.newParameterizedType keeps the element type, which a raw List class would lose, so
     * Moshi can pick the HitplayRelease adapter for each entry.
     */
    private val listOfHitplayReleaseAdapter: JsonAdapter<List<HitplayRelease>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HitplayRelease::class.java),
            emptySet(),
            "releases"
        )

    override fun fromJson(reader: JsonReader): HitplayReleaseResponse? {
        var releases: List<HitplayRelease>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted as an empty list; only a JSON null fails here.
                    releases =
                        listOfHitplayReleaseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("releases", "releases", reader)
                }
            }
        }
        reader.endObject()
        return HitplayReleaseResponse(
            releases = releases ?: throw Util.missingProperty("releases", "releases", reader)
        )
    }

    /**
     * Writing requires a non-null value and always emits the releases key.
     */
    override fun toJson(writer: JsonWriter, value: HitplayReleaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("releases")
        listOfHitplayReleaseAdapter.toJson(writer, value.releases)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HitplayReleaseResponse)"
}
