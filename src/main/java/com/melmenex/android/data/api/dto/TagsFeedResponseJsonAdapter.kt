/*
 * Converts TagsFeedResponse to and from JSON in which "tags" is optional, using a bit mask to
 * record whether the key was present. If it was, the plain constructor runs. If not, the Kotlin
 * defaults constructor is looked up by reflection, cached in constructorRef and invoked, so tags
 * takes its declared default.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [TagsFeedResponse]. When JSON omits `tags`, the
 * synthetic defaults constructor is used so the property's default value applies.
 */
class TagsFeedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagsFeedResponse>() {
    val options = JsonReader.Options.of("tags")

    val listOfTagAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Tag::class.java),
            emptySet(),
            "tags",
        )

    override fun fromJson(reader: JsonReader): TagsFeedResponse? {
        var tags: List<Tag>? = null
        // All bits start set, meaning every parameter uses its default, and bit 0 stands for tags.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = listOfTagAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    // Clearing bit 0 turns -1 (0xFFFFFFFF) into -2 (0xFFFFFFFE) and marks tags as
                    // supplied; this runs only after a non-null list was stored, which the cast
                    // below relies on, and a JSON null throws rather than falling back to the
                    // default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xFFFFFFFE.toInt()) {
            TagsFeedResponse(
                tags = tags as List<Tag>,
            )
        } else {
            // The reflective lookup runs only while the cache is empty, and because the field is
            // volatile a race between threads can at worst repeat the lookup.
            val defaultCtor = this.constructorRef ?: TagsFeedResponse::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { this.constructorRef = it }
            // With mask -1 and tags null, bit 0 tells the defaults constructor to use emptyList()
            // instead of the null argument.
            defaultCtor.newInstance(tags, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagsFeedResponse?,
    ) {
        val native = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("tags")
        listOfTagAdapter.toJson(writer, native.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagsFeedResponse)"

    @Volatile
    var constructorRef: Constructor<TagsFeedResponse>? = null
}
