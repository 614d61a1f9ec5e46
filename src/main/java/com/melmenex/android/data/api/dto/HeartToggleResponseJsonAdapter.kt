/*
 * Maps JSON objects with required "hearted" and "hearts_count" keys to HeartToggleResponse and
 * back, using Moshi's primitive boolean and int adapters. Both values are collected as nullable
 * locals while the object is scanned and checked only after endObject, so key order in the input
 * does not matter.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartToggleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartToggleResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hearted", "hearts_count")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hearted")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hearts_count")

    override fun fromJson(reader: JsonReader): HeartToggleResponse? {
        // These are nullable so the loop can tell a key that was never seen from one that was
        // read. After the loop, null means the key was absent, and missingProperty is thrown.
        var hearted: Boolean? = null
        var heartsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result from the adapter becomes an unexpectedNull error naming the
                    // property, so a key that is present but null fails differently from an absent
                    // one.
                    hearted =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearted", "hearted", reader)
                }
                1 -> {
                    heartsCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearts_count", "hearts_count", reader)
                }
            }
        }
        reader.endObject()
        return HeartToggleResponse(
            hearted = hearted ?: throw Util.missingProperty("hearted", "hearted", reader),
            hearts_count = heartsCount ?: throw Util.missingProperty("hearts_count", "hearts_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeartToggleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hearted")
        booleanAdapter.toJson(writer, value.hearted)
        writer.name("hearts_count")
        intAdapter.toJson(writer, value.hearts_count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeartToggleResponse)"
}
