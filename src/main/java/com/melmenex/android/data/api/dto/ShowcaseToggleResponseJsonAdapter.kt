/*
 * Reads and writes ShowcaseToggleResponse as a flat object with a boolean "has" and an integer
 * "items_count", using Moshi's primitive Boolean and Int adapters. fromJson collects both keys, in
 * any order, into nullable locals and builds the object only after the closing brace has been
 * read.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [ShowcaseToggleResponse], reading the flat body
 * `{ "has", "items_count" }`.
 */
class ShowcaseToggleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShowcaseToggleResponse>() {
    val options = JsonReader.Options.of("has", "items_count")
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "has")
    val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "items_count")

    override fun fromJson(reader: JsonReader): ShowcaseToggleResponse? {
        var has: Boolean? = null
        var itemsCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> has = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has", "has", reader)
                // If a key repeats, the later value overwrites the earlier one, and a JSON null
                // for either key throws at once instead of counting as absent.
                1 -> itemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items_count", "items_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"has":true} reaches here with itemsCount still null, so missingProperty
        // reports "items_count".
        return ShowcaseToggleResponse(
            has = has ?: throw Util.missingProperty("has", "has", reader),
            items_count = itemsCount ?: throw Util.missingProperty("items_count", "items_count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowcaseToggleResponse?) {
        val native = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("has")
        booleanAdapter.toJson(writer, native.has)
        // Keys are written in this fixed order whatever order they were read in.
        writer.name("items_count")
        intAdapter.toJson(writer, native.items_count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShowcaseToggleResponse)"
}
