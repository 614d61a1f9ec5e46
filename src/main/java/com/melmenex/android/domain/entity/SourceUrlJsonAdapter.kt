/*
 * Converts a SourceUrl to and from a JSON object with the keys mp4_url, hls_url and duration.
 * fromJson reads the keys in any order, skips unknown ones, and records in a bit mask which keys
 * appeared. When all three are present it calls the plain constructor; otherwise it calls the
 * default-argument constructor, looked up by reflection and cached, and passes it the mask so that
 * absent fields take their declared defaults. toJson writes all three keys from a non-null value.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SourceUrlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SourceUrl>() {
    /**
     * Positions match the branches in fromJson: 0 is mp4_url, 1 is hls_url and 2 is duration; any
     * other name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mp4_url",
            "hls_url",
            "duration",
        )

    /**
     * One adapter serves both URL fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "mp4_url")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "duration")

    /**
     * Filled on the first object that lacks a key, then reused; volatile so a reference stored by
     * one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<SourceUrl>? = null

    override fun fromJson(reader: JsonReader): SourceUrl {
        var mp4_urlValue: String? = null
        var hls_urlValue: String? = null
        var durationValue: Int? = 0
        // Starts with every bit set. Each key read clears its own bit: bit 0 for mp4_url, bit 1
        // for hls_url and bit 2 for duration. A repeated key overwrites the value and leaves the
        // mask as it was.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        mp4_urlValue =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("mp4_url", "mp4_url", reader)
                        mask = mask and 0xfffffffe.toInt()
                    }

                1 ->
                    {
                        hls_urlValue =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("hls_url", "hls_url", reader)
                        mask = mask and 0xfffffffd.toInt()
                    }

                2 ->
                    {
                        durationValue =
                            intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("duration", "duration", reader)
                        mask = mask and 0xfffffffb.toInt()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Example: {"mp4_url":"a","hls_url":"b","duration":5} clears bits 0 to 2, giving
        // 0xfffffff8, so the casts succeed; an object without duration leaves 0xfffffffc and takes
        // the reflective branch.
        return if (mask == 0xfffffff8.toInt()) {
            SourceUrl(
                mp4_urlValue as String,
                hls_urlValue as String,
                durationValue as Int,
            )
        } else {
            val constructor =
                constructorRef ?:
                    SourceUrl::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Set mask bits mark the parameters the constructor fills from their defaults, and the
            // null fills the marker slot. An empty object passes two nulls and 0 with mask -1, so
            // every field takes its default.
            constructor.newInstance(
                mp4_urlValue,
                hls_urlValue,
                durationValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SourceUrl?,
    ) {
        // The parameter is nullable only because of the JsonAdapter signature; a null value is
        // rejected, not written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mp4_url")
        stringAdapter.toJson(writer, value.mp4_url)
        writer.name("hls_url")
        stringAdapter.toJson(writer, value.hls_url)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SourceUrl)"
}
