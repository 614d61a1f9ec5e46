/*
 * Converts InterestType to and from JSON through Moshi. fromJson reads the keys in any order and
 * hands each value to an Int, String or Boolean sub-adapter. It clears a mask bit for each
 * property that has a default and appears in the object. id has no default, so a missing id throws
 * through Util.missingProperty, while the other absent keys fall back to the data class defaults
 * through the cached reflective defaults constructor. toJson writes all six keys in declaration
 * order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterestTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestType>() {
    /**
     * selectName returns positions in this list, which must match the when branches 0 to 5 and the
     * mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "description", "order", "updated_at", "record_type", "selected")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<InterestType>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InterestType)"

    override fun fromJson(reader: JsonReader): InterestType {
        var order: Int = 0
        var selected: Boolean = false
        // A set bit i marks parameter i as absent; id is parameter 0 and has no default, so its
        // bit is never cleared.
        var mask = -1
        // This is nullable so that a missing id can be told apart from any real value and reported
        // after the object ends.
        var id: Int? = null
        var description: String? = null
        var updated_at: String? = null
        var record_type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in the options table are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The mask is not updated here because id has no default to fall back on.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    updated_at =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at", "updated_at", reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    record_type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record_type", "record_type", reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // When all five keys with defaults are present, bits 1 to 5 are cleared: -1 and not
        // 0b111110 is -63, which is 0xffffffc1; bit 0 stays set.
        if (mask == 0xffffffc1.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return InterestType(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                description = description as String,
                order = order,
                updated_at = updated_at as String,
                record_type = record_type as String,
                selected = selected
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InterestType> = this.constructorRef ?: InterestType::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Example: if only selected is absent, mask is -1 and not 0b11110, which is -31, so
            // bit 5 makes selected false; the id check is an argument, so it runs before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                description,
                order,
                updated_at,
                record_type,
                selected,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written, including defaults and the mutable selected flag, so the output
     * always has six keys.
     */
    override fun toJson(writer: JsonWriter, value: InterestType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("order")
        intAdapter.toJson(writer, value.order)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)

        writer.name("record_type")
        stringAdapter.toJson(writer, value.record_type)

        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }
}
