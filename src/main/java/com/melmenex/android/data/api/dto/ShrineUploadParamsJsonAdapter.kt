/*
 * Converts ShrineUploadParams to and from a JSON object with four required keys: the string maps
 * "fields" and "headers" and the strings "method" and "url". One Map<String,String> adapter serves
 * both map keys and one String adapter serves both string keys, and each is resolved from Moshi
 * once at construction. fromJson fills a nullable local per key and fails if any stays unset,
 * while toJson writes all four keys in declaration order.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ShrineUploadParams].
 */
class ShrineUploadParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShrineUploadParams>() {
    /**
     * Option indexes 0 to 3 follow this order and must match the branches of the when in fromJson.
     */
    val options = JsonReader.Options.of("fields", "headers", "method", "url")
    /**
     * The "fields" label only names the property in lookup errors; the same adapter instance also
     * reads and writes "headers".
     */
    val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "fields",
        )
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "method")

    override fun fromJson(reader: JsonReader): ShrineUploadParams? {
        var fields: Map<String, String>? = null
        var headers: Map<String, String>? = null
        var method: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once through unexpectedNull, and a repeated
                // key keeps its last value.
                0 -> fields = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                1 -> headers = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
                2 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Keys outside the four options are discarded without being converted to any
                    // type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body with fields, headers and url but no method reaches here with method
        // null, so missingProperty reports "method" before url is checked.
        return ShrineUploadParams(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
            headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ShrineUploadParams?) {
        val native = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("fields")
        mapOfStringStringAdapter.toJson(writer, native.fields)
        writer.name("headers")
        mapOfStringStringAdapter.toJson(writer, native.headers)
        writer.name("method")
        stringAdapter.toJson(writer, native.method)
        writer.name("url")
        stringAdapter.toJson(writer, native.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShrineUploadParams)"
}
