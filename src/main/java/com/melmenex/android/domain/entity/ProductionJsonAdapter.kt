/*
 * Converts between JSON objects and Production values for Moshi, using the keys id, title, tag_id
 * and tag_name. fromJson reads the object's keys once, storing each known value and clearing that
 * field's bit in a presence mask, and skips unknown keys. When all four keys were seen it calls
 * the primary constructor. Otherwise it passes the mask to a reflectively found defaults
 * constructor, which it caches for later calls.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductionJsonAdapter(moshi: Moshi) : JsonAdapter<Production>() {
    /**
     * selectName returns a name's index in this list, or -1 for an unknown name, so this order
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "tag_id", "tag_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is filled on the first object that lacks a key. Concurrent first calls may each look
     * the constructor up, and any stored value serves.
     */
    @Volatile
    private var constructorRef: Constructor<Production>? = null

    override fun fromJson(reader: JsonReader): Production {
        reader.beginObject()
        // Int fields start at 0 rather than null so that newInstance can unbox them into primitive
        // parameters when their key is absent.
        var id: Int? = 0
        // All bits start set, and bits 0 to 3 are cleared as id, title, tag_id and tag_name
        // arrive. A repeated key clears the same bit again, and its last value wins.
        var mask = -1
        var title: String? = null
        var tag_id: Int? = 0
        var tag_name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                  // A JSON null throws here instead of falling back to a default.
                  id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                  mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                  title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                      "title", reader)
                  mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                  tag_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag_id",
                      "tag_id", reader)
                  mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                  tag_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag_name",
                      "tag_name", reader)
                  mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only id and title leaves mask 0xfffffffc, so set bits 2 and 3
        // send tag_id and tag_name to their defaults through the reflective path.
        return if (mask == 0xfffffff0.toInt()) {
            Production(
                id = id!!,
                title = title!!,
                tag_id = tag_id!!,
                tag_name = tag_name!!
            )
        } else {
            // Missing fields: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<Production> = constructorRef ?: Production::class.java
                .getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(id, title, tag_id, tag_name, mask, null)
        }
    }

    /**
     * Every call writes all four keys in a fixed order, including fields that hold defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Production?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tag_id")
        intAdapter.toJson(writer, value.tag_id)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tag_name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Production)"
}
