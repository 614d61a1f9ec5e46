/*
 * Reads and writes Project objects as JSON with the keys id, title, cover_url and project_type.
 * Each recognized key stores its value and clears one bit of a presence mask. fromJson then builds
 * the Project directly when all four keys appeared. Otherwise it hands the mask to Project's
 * reflective defaults constructor, cached in constructorRef. toJson always emits all four keys.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectJsonAdapter(moshi: Moshi) : JsonAdapter<Project>() {
    /**
     * Position in this list is the index that selectName reports, so index 2 is cover_url and
     * index 3 is project_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cover_url", "project_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Project>? = null

    override fun fromJson(reader: JsonReader): Project {
        reader.beginObject()
        var id: Int? = 0
        // Bit n stays set until the nth key is read, so after the loop a set bit marks a field
        // that Project fills from its declared default.
        var mask = -1
        var title: String? = null
        var cover_url: String? = null
        var project_type: String? = null
        while (reader.hasNext()) {
            // Unknown names and their values, nested or not, are consumed so that the loop stays
            // aligned on the next name.
            when (reader.selectName(options)) {
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                  id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                  mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                  title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                      "title", reader)
                  mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                  cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "cover_url", "cover_url", reader)
                  mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                  project_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "project_type", "project_type", reader)
                  mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with all four keys clears bits 0 to 3 and leaves 0xfffffff0, the only
        // mask value that takes this direct path.
        return if (mask == 0xfffffff0.toInt()) {
            Project(
                id = id!!,
                title = title!!,
                cover_url = cover_url!!,
                project_type = project_type!!
            )
        } else {
            // Missing fields: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<Project> = this.constructorRef ?: Project::class.java
                .getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Absent strings are passed as null and
            // ignored, because their mask bits are set.
            localConstructor.newInstance(id, title, cover_url, project_type, mask, null)
        }
    }

    /**
     * Null Projects are rejected here. Wrapping this adapter with nullSafe() writes JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: Project?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("cover_url")
        this.stringAdapter.toJson(writer, value.cover_url)
        writer.name("project_type")
        this.stringAdapter.toJson(writer, value.project_type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Project)"
}
