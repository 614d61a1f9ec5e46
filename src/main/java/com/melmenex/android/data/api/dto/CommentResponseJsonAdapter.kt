/*
 * Decodes and encodes CommentResponse, where `total` is required and `comment` and `comments`
 * carry Kotlin default values. fromJson records in a bitmask which of the defaulted fields
 * appeared in the input. When both appeared it calls the normal constructor; otherwise it calls
 * the synthetic defaults constructor with that mask so Kotlin fills in the absent ones. The
 * reflective constructor is looked up on first need and cached in a field reused by later calls.
 * toJson writes all three names, and whether null values are emitted depends on the writer's
 * serializeNulls setting.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Comment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "comment",
        "comments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(Comment::class.java, emptySet(), "comment")

    private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
        "comments")

    /**
     * The field is volatile so a constructor cached by one thread is visible to others; concurrent
     * first calls may each perform the same lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentResponse>? = null

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CommentResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CommentResponse {
        var total: Int? = null
        var comment: Comment? = null
        var comments: List<Comment>? = null
        // A set bit n means parameter n was not seen and should take its default, and -1 starts
        // with every bit set. `total` is parameter 0, has no default, and its bit is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                }
                1 -> {
                    comment = nullableCommentAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the JSON value is null, so an explicit null
                    // counts as present and is passed through as null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both "comment" and "comments" were
        // in the input. For example, input with only "total" and "comments" gives 0xfffffffb; bit
        // 1 is still set, so the else branch runs and Kotlin defaults `comment` to null.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CommentResponse(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                comment = comment,
                comments = comments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentResponse> = this.constructorRef ?:
                    CommentResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Comment::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last two arguments are the defaults mask and a null for the constructor-marker
            // parameter. A missing `total` still throws missingProperty before the constructor is
            // invoked.
            return localConstructor.newInstance(
                total ?: throw Util.missingProperty("total", "total", reader),
                comment,
                comments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)
        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value_.comments)
        writer.endObject()
    }
}
