/*
 * Converts between ProjectTypesResponse and a JSON object whose "items" key holds a list of
 * ProjectType. Reading keeps only that key, skipping unknown ones. It requires the key to exist
 * with a non-null list. Writing emits the list under "items".
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ProjectTypesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectTypesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The list adapter is resolved from Moshi at construction, so the ProjectType adapter must be
   * available in that Moshi instance.
   */
  private val listOfProjectTypeAdapter: JsonAdapter<List<ProjectType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectType::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ProjectTypesResponse {
    var items: List<ProjectType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null for "items" throws immediately rather than producing an empty list.
        0 -> items = listOfProjectTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key was never read the list is still null and parsing fails here.
    return ProjectTypesResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value throws before anything is written.
   */
  public override fun toJson(writer: JsonWriter, value: ProjectTypesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfProjectTypeAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProjectTypesResponse").append(')') }
}
