/*
 * Converts between JSON objects with optional "total" and "items" keys and ForYouFeedResponse
 * values, handing each value to an adapter obtained from the Moshi instance. fromJson records in a
 * bit mask which keys appeared. When both appear it calls the ordinary constructor; otherwise it
 * calls the class's default-argument constructor through reflection, so absent properties take
 * their declared defaults. toJson always writes both keys, including null values.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ForYouFeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouFeedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total", "items")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    val nullableListOfForYouFeedItemAdapter: JsonAdapter<List<ForYouFeedItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ForYouFeedItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<ForYouFeedResponse>? = null

    override fun fromJson(reader: JsonReader): ForYouFeedResponse? {
        var total: Int? = null
        var items: List<ForYouFeedItem>? = null
        // Starts with every bit set. Bit 0 clears when "total" is read and bit 1 clears when
        // "items" is read, even if the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    items = nullableListOfForYouFeedItemAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
            }
        }
        reader.endObject()
        // When both keys are seen the mask is 0xfffffffc. With only "items" present it is
        // 0xfffffffd, so bit 0 stays set and the reflective call below asks Kotlin to use the
        // default for total.
        return if (mask0 == 0xfffffffc.toInt()) {
            ForYouFeedResponse(
                total = total,
                items = items
            )
        } else {
            // The constructor lookup is cached in a volatile field, so in the usual case it
            // happens once per adapter. The trailing null fills the default-constructor marker
            // parameter.
            val localConstructor: Constructor<ForYouFeedResponse>? = this.constructorRef
            val constructor = if (localConstructor == null) {
                val constructor = ForYouFeedResponse::class.java.getDeclaredConstructor(Integer::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else localConstructor
            val localInstance = constructor.newInstance(
                total,
                items,
                mask0,
                null
            )
            localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: ForYouFeedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("items")
        nullableListOfForYouFeedItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouFeedResponse)"
}
