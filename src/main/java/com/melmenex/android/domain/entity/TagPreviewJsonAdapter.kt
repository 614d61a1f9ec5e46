/*
 * Converts TagPreview to and from JSON with four keys: two counts and two lists. fromJson reads
 * the keys in any order and hands each value to an integer or list adapter built once from Moshi,
 * clearing one mask bit for each key it sees. A complete object goes straight to the constructor.
 * An incomplete one goes through a cached reflective constructor, which lets TagPreview's declared
 * defaults, zero or an empty list, fill the missing fields.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagPreview>() {
    /**
     * Indexes 0 to 3 here are the branch numbers in fromJson, and the mask bits valued 1, 2, 4 and
     * 8 follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open_project_count",
        "open_projects", "contribution_count", "contributions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "open_project_count")

    /**
     * Built from a parameterized List type so each element is converted as a RecordProject;
     * listOfRecordAdapter does the same for Record.
     */
    private val listOfRecordProjectAdapter: JsonAdapter<List<RecordProject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RecordProject::class.java), emptySet(), "open_projects")

    private val listOfRecordAdapter: JsonAdapter<List<Record>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Record::class.java),
            emptySet(), "contributions")

    @Volatile
    private var constructorRef: Constructor<TagPreview>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagPreview)"

    override fun fromJson(reader: JsonReader): TagPreview {
        // Counts start at 0 because the fallback constructor takes primitive ints, which cannot
        // receive null through newInstance.
        var openCount: Int? = 0
        var openProjects: List<RecordProject>? = null
        var contributionCount: Int? = 0
        var contributions: List<Record>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped with their values; a JSON null for a
            // known key throws instead of taking the default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                }
                0 -> {
                    openCount = intAdapter.fromJson(reader)
                    if (openCount == null) {
                        throw Util.unexpectedNull("open_project_count", "open_project_count",
                            reader)
                    }

                    mask = mask and (1.inv())
                }
                1 -> {
                    openProjects = listOfRecordProjectAdapter.fromJson(reader)
                    if (openProjects == null) {
                        throw Util.unexpectedNull("open_projects", "open_projects", reader)
                    }

                    mask = mask and (2.inv())
                }
                2 -> {
                    contributionCount = intAdapter.fromJson(reader)
                    if (contributionCount == null) {
                        throw Util.unexpectedNull("contribution_count", "contribution_count",
                            reader)
                    }

                    mask = mask and (4.inv())
                }
                3 -> {
                    contributions = listOfRecordAdapter.fromJson(reader)
                    if (contributions == null) {
                        throw Util.unexpectedNull("contributions", "contributions", reader)
                    }

                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 means the bits valued 1, 2, 4 and 8 are all cleared; a body with only the two counts
        // leaves bits 2 and 8 set, so mask is -6 and both lists become empty through the fallback.
        return if (mask == -16) {
            TagPreview(
                open_project_count = openCount!!,
                open_projects = openProjects as List<RecordProject>,
                contribution_count = contributionCount!!,
                contributions = contributions as List<Record>
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies defaults per mask bit
            val localConstructor: Constructor<TagPreview> = this.constructorRef
                ?: TagPreview::class.java.getDeclaredConstructor(
                    Int::class.java, List::class.java, Int::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask selects which of the four arguments are replaced by defaults, and the final
            // null occupies the marker parameter.
            localConstructor.newInstance(
                openCount,
                openProjects,
                contributionCount,
                contributions,
                mask,
                null
            )
        }
    }

    /**
     * Always emits all four keys, writing empty lists as empty arrays rather than omitting them.
     */
    override fun toJson(writer: JsonWriter, value_: TagPreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_project_count")
        intAdapter.toJson(writer, value_.open_project_count)
        writer.name("open_projects")
        listOfRecordProjectAdapter.toJson(writer, value_.open_projects)
        writer.name("contribution_count")
        intAdapter.toJson(writer, value_.contribution_count)
        writer.name("contributions")
        listOfRecordAdapter.toJson(writer, value_.contributions)
        writer.endObject()
    }
}
