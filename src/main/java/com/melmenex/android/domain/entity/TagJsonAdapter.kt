/*
 * Converts Tag objects to and from JSON objects with eight keys. fromJson reads the keys in any
 * order, converts each value with one of three delegate adapters built once from the Moshi
 * instance, rejects explicit nulls, and records in a bit mask which keys appeared. When every key
 * appeared it calls Tag's constructor directly. Otherwise it looks up by reflection, and caches, a
 * constructor that takes the mask so Tag's defaults fill the gaps.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tag>() {
    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson match on those indexes; reordering names without renumbering branches would put
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "text", "contribution_count", "open_project_count", "closed_project_count",
        "production_id", "production", "thumbnail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val recordProductionAdapter: JsonAdapter<RecordProduction> =
        moshi.adapter(RecordProduction::class.java, emptySet(), "production")

    /**
     * Caches the reflective lookup done on the partial path; Volatile makes a stored value visible
     * to other threads, and a race only repeats the lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Tag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Tag)"

    override fun fromJson(reader: JsonReader): Tag {
        // Integer locals start at 0 rather than null because the fallback constructor declares
        // primitive int parameters, and newInstance cannot unbox null into them even when the mask
        // marks that field as defaulted.
        var id: Int? = 0
        var text: String? = null
        var contribution_count: Int? = 0
        var open: Int? = 0
        var closed: Int? = 0
        var production_id: Int? = 0
        var production: RecordProduction? = null
        var thumb: String? = null
        // Bit n stays set until the key at options index n is seen; a repeated key overwrites its
        // local and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so unknown keys and their values
            // are skipped rather than failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null fails with Moshi's JsonDataException naming the
                    // property and key instead of falling back to a default; every branch below
                    // follows the same rule.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    mask = mask and (1.inv())
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }

                    mask = mask and (2.inv())
                }
                2 -> {
                    contribution_count = intAdapter.fromJson(reader)
                    if (contribution_count == null) {
                        throw Util.unexpectedNull("contribution_count", "contribution_count",
                            reader)
                    }

                    mask = mask and (4.inv())
                }
                3 -> {
                    open = intAdapter.fromJson(reader)
                    if (open == null) {
                        throw Util.unexpectedNull("open_project_count", "open_project_count",
                            reader)
                    }

                    mask = mask and (8.inv())
                }
                4 -> {
                    closed = intAdapter.fromJson(reader)
                    if (closed == null) {
                        throw Util.unexpectedNull("closed_project_count", "closed_project_count",
                            reader)
                    }

                    mask = mask and (16.inv())
                }
                5 -> {
                    production_id = intAdapter.fromJson(reader)
                    if (production_id == null) {
                        throw Util.unexpectedNull("production_id", "production_id", reader)
                    }

                    mask = mask and (32.inv())
                }
                6 -> {
                    production = recordProductionAdapter.fromJson(reader)
                    if (production == null) {
                        throw Util.unexpectedNull("production", "production", reader)
                    }

                    mask = mask and (64.inv())
                }
                7 -> {
                    thumb = stringAdapter.fromJson(reader)
                    if (thumb == null) {
                        throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    }

                    mask = mask and (128.inv())
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, meaning all eight keys were present; a body
        // missing only thumbnail leaves bit 128 set, giving -128 and the fallback branch.
        return if (mask == -256) {
            Tag(
                id = id!!,
                text = text as String,
                contribution_count = contribution_count!!,
                open_project_count = open!!,
                closed_project_count = closed!!,
                production_id = production_id!!,
                production = production as RecordProduction,
                thumbnail = thumb as String
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies defaults per mask bit
            val localConstructor: Constructor<Tag> = this.constructorRef
                ?: Tag::class.java.getDeclaredConstructor(
                    Int::class.java, String::class.java,
                    Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java,
                    RecordProduction::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with Tag's defaults, and
            // the trailing null fills the marker parameter that only distinguishes this
            // constructor's signature.
            localConstructor.newInstance(
                id,
                text,
                contribution_count,
                open,
                closed,
                production_id,
                production,
                thumb,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under the same keys and delegate adapters that fromJson reads,
     * including fields that fromJson would have defaulted.
     */
    override fun toJson(writer: JsonWriter, value_: Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("contribution_count")
        intAdapter.toJson(writer, value_.contribution_count)
        writer.name("open_project_count")
        intAdapter.toJson(writer, value_.open_project_count)
        writer.name("closed_project_count")
        intAdapter.toJson(writer, value_.closed_project_count)
        writer.name("production_id")
        intAdapter.toJson(writer, value_.production_id)
        writer.name("production")
        recordProductionAdapter.toJson(writer, value_.production)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }
}
