/*
 * Converts between ProjectRequest and a JSON object keyed "project", whose value is read and
 * written by a RequestProject adapter taken from the supplied Moshi instance. Unknown keys are
 * skipped while reading. The key must be present and non-null, or parsing throws.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestProject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ProjectRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectRequest>() {
  /**
   * Index 0 from selectName stands for "project"; -1 means a name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project")

  private val requestProjectAdapter: JsonAdapter<RequestProject> =
      moshi.adapter(RequestProject::class.java, emptySet(), "project")

  public override fun fromJson(reader: JsonReader): ProjectRequest {
    var project: RequestProject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nested parsing of the object is delegated entirely to requestProjectAdapter; a literal
        // null here throws at once.
        0 -> project = requestProjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("project", "project", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if the object closed without a "project" key.
    return ProjectRequest(
        project = project ?: throw Util.missingProperty("project", "project", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectRequest?) {
    // Writing needs a non-null value; callers with nullable values must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    requestProjectAdapter.toJson(writer, value.project)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProjectRequest").append(')') }
}
