/*
 * Converts between ProjectTimelineResponse and a JSON object holding one required key, "items", a
 * list of ProjectTimelineItem. The list adapter comes from the supplied Moshi instance and handles
 * each element. Reading loops over keys, keeps "items", skips the rest and checks after the object
 * closes that the list was seen. Writing puts the list back under the same key.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ProjectTimelineResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectTimelineResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Built once per adapter from a parameterized List type so that each element is read and written
   * by the item type's own adapter.
   */
  private val listOfProjectTimelineItemAdapter: JsonAdapter<List<ProjectTimelineItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectTimelineItem::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ProjectTimelineResponse {
    var items: List<ProjectTimelineItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, so an empty timeline must arrive as an empty array, not null.
        0 -> items = listOfProjectTimelineItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "items" key is reported only now, after every key has been read.
    return ProjectTimelineResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectTimelineResponse?) {
    // Null input throws; use nullSafe() when null must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfProjectTimelineItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProjectTimelineResponse").append(')') }
}
