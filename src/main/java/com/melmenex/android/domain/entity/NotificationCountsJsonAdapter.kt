/*
 * Reads and writes NotificationCounts as a JSON object with a single total key. fromJson uses a
 * one-bit mask to choose between the direct constructor and a cached reflective one that applies
 * the declared default. toJson always writes total.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationCountsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationCounts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<NotificationCounts>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationCounts)"

    override fun fromJson(reader: JsonReader): NotificationCounts {
        // Starts at 0 instead of null so it can be passed to the reflective constructor even when
        // the key is missing.
        var total: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A value decoded to null throws through Util.unexpectedNull; a missing key is
                    // handled by the mask instead.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Bit 0 cleared (0xFFFFFFFE) means total was read. An object without total keeps mask0 at
        // -1 and goes to the else branch, where the set bit makes the constructor use its default.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return NotificationCounts(
                total = total!!
            )
        } else {
            // Looked up once and cached in the volatile field; simultaneous first calls may repeat
            // the lookup.
            val localConstructor: Constructor<NotificationCounts> =
                this.constructorRef ?: NotificationCounts::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            val result = localConstructor.newInstance(total, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationCounts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
