/*
 * Reads and writes Challenge objects as JSON objects with five keys through Moshi, handing each
 * value to an adapter for its type. fromJson tracks which keys it has seen in a bit mask. When
 * every key was present it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so absent properties take their declared defaults. toJson writes
 * all five keys in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Challenge].
 */
class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "interest", "cover_url", "project",
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val projectAdapter = moshi.adapter<Project>(Project::class.java, emptySet(), "project")

    /**
     * Looked up once and then reused by later partial objects; volatile so other threads see the
     * stored value.
     */
    @Volatile private var constructorRef: Constructor<Challenge>? = null

    override fun fromJson(reader: JsonReader): Challenge? {
        var id: Int? = 0
        var title: String? = null
        var interest: String? = null
        var cover_url: String? = null
        var project: Project? = null
        // One bit per property, cleared when the property is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws instead of being stored; unknown keys are
                // skipped.
                0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 1.inv() }
                1 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask = mask and 2.inv() }
                2 -> { interest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interest", "interest", reader); mask = mask and 4.inv() }
                3 -> { cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url", "cover_url", reader); mask = mask and 8.inv() }
                4 -> { project = projectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project", "project", reader); mask = mask and 16.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All five properties present: call the primary constructor directly.
        return if (mask == -32) {
            // These !! cannot fail, because mask equals -32 only when all five branches ran and
            // assigned non-null values.
            Challenge(id!!, title!!, interest!!, cover_url!!, project!!)
        } else {
            // For example, if cover_url is missing, bit 8 stays set and mask is -24. The synthetic
            // constructor reads that bit and substitutes the default for that parameter.
            val ctor = constructorRef ?: Challenge::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Project::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            ctor.newInstance(id, title, interest, cover_url, project, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Challenge?) {
        // Null is rejected here; a nullable write needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("interest"); stringAdapter.toJson(writer, value.interest)
        writer.name("cover_url"); stringAdapter.toJson(writer, value.cover_url)
        writer.name("project"); projectAdapter.toJson(writer, value.project)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Challenge)"
}
