/*
 * Wraps a RequestComment under a single "comment" key for JSON and unwraps it again. fromJson
 * walks the object once, keeps the inner value decoded by Moshi's RequestComment adapter, skips
 * unrecognised entries, and fails unless a non-null "comment" was seen. toJson writes that one key
 * only.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestComment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    /**
     * The inner adapter is looked up once per adapter instance and reused for every call, so the
     * JSON shape of RequestComment is whatever Moshi registers for that type.
     */
    private val requestCommentAdapter: JsonAdapter<RequestComment> =
        moshi.adapter(RequestComment::class.java, emptySet(), "comment")

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("CommentRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CommentRequest {
        var comment: RequestComment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "comment" key overwrites the earlier value, so the last occurrence is the
            // one kept.
            when (reader.selectName(options)) {
                0 ->
                    comment =
                        requestCommentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comment", "comment", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "comment" key reaches this line and throws; the constructor is only called
        // once a non-null value was read.
        return CommentRequest(comment = comment ?: throw Util.missingProperty("comment", "comment", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CommentRequest?) {
        // Writing a null envelope is an error here rather than producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        requestCommentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
