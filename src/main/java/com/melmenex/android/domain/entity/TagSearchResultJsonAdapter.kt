/*
 * Reads and writes a tag search result as a JSON object with the keys total and items. fromJson
 * reads the keys it knows and skips the rest, recording in mask0 which ones were present. When
 * both keys are present, it calls the constructor directly; otherwise it calls the reflected
 * default-argument constructor, which is cached for later calls. toJson always writes both keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A key missing from the JSON falls back to the constructor default; a JSON null fails.
 */
class TagSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagSearchResult>() {
    /**
     * selectName returns 0 for total and 1 for items, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "items")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<TagSearchResult>? = null

    override fun fromJson(reader: JsonReader): TagSearchResult {
        // Bit 0 stands for total and bit 1 for items; both start set, meaning missing.
        var mask0 = -1
        var total: Int? = null
        var items: List<Tag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    items = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TagSearchResult
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the casts see non-null
        // values.
        if (mask0 == -4) {
            result = TagSearchResult(
                    total = total as Int,
                    items = items as List<Tag>
            )
        } else {
            // For example, JSON with only items gives mask0 -2: bit 0 is still set, so the
            // constructor ignores the passed null and uses the default for total.
            val localConstructor: Constructor<TagSearchResult> = this.constructorRef
                    ?: TagSearchResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            result = localConstructor.newInstance(
                    total,
                    items,
                    mask0,
                    null
            )
        }
        return result
    }

    /**
     * A null value throws; otherwise both keys are written, and items is written as a JSON array.
     */
    override fun toJson(writer: JsonWriter, value_: TagSearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("items")
        listOfTagAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the label's length: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TagSearchResult").append(')')
    }
}
