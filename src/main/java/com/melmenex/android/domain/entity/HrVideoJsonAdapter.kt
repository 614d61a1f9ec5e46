/*
 * Converts HrVideo to and from JSON objects through Moshi. fromJson matches each key against the
 * options table, hands its value to a per-type sub-adapter and clears a bit in a mask for each
 * property it reads. When all four properties were read it calls the plain constructor. Otherwise
 * it passes the mask to the defaults constructor, which it finds by reflection once and caches, so
 * absent keys take the data class defaults. toJson writes all four keys in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HrVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HrVideo>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 3 and the mask bits
     * must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("processingFinished", "source_url", "videoCoverUrl", "showVideo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "processingFinished")

    private val sourceUrlAdapter: JsonAdapter<SourceUrl> =
        moshi.adapter(SourceUrl::class.java, emptySet(), "sourceUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "videoCoverUrl")

    /**
     * The constructor found by reflection is cached here, and Volatile makes a value stored by one
     * thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<HrVideo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HrVideo)"

    override fun fromJson(reader: JsonReader): HrVideo {
        // This false is only a placeholder: if the key is absent, bit 0 stays set and the defaults
        // constructor puts in true.
        var processingFinished: Boolean = false
        var sourceUrl: SourceUrl? = null
        var videoCoverUrl: String? = null
        var showVideo: Boolean = false
        // A set bit i means property i was not read and takes its default, and all bits start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are read and dropped together with their values, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of taking the default; only an absent key
                    // gets the default.
                    processingFinished =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("processingFinished", "processingFinished", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    sourceUrl =
                        sourceUrlAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceUrl", "source_url", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    videoCoverUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoCoverUrl", "videoCoverUrl", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    showVideo =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showVideo", "showVideo", reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // When all four keys are read, bits 0 to 3 are cleared: -1 and not 0b1111 gives -16, so
        // every local is filled and the casts hold.
        if (mask == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return HrVideo(
                processingFinished = processingFinished,
                sourceUrl = sourceUrl as SourceUrl,
                videoCoverUrl = videoCoverUrl as String,
                showVideo = showVideo,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HrVideo> =
                this.constructorRef
                    ?: HrVideo::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        SourceUrl::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Example: if only videoCoverUrl is missing, mask is -1 and not 0b1011, which is -12,
            // so bit 2 makes videoCoverUrl the empty string; the last null fills the marker
            // parameter.
            return localConstructor.newInstance(
                processingFinished,
                sourceUrl,
                videoCoverUrl,
                showVideo,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: HrVideo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("processingFinished")
        booleanAdapter.toJson(writer, value.processingFinished)
        writer.name("source_url")
        sourceUrlAdapter.toJson(writer, value.sourceUrl)
        writer.name("videoCoverUrl")
        stringAdapter.toJson(writer, value.videoCoverUrl)
        writer.name("showVideo")
        booleanAdapter.toJson(writer, value.showVideo)
        writer.endObject()
    }
}
