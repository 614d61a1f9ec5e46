/*
 * Converts between ProjectTimelineSubfeedResponse and a JSON object with a single required "items"
 * list of ProjectTimelineSubfeedItem. Each element goes through an adapter obtained from the
 * supplied Moshi instance. While reading, other keys are skipped. Parsing stops with an error if
 * "items" is null or absent. Writing always emits "items".
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ProjectTimelineSubfeedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectTimelineSubfeedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The element type is wrapped in List through Types.newParameterizedType, so Moshi resolves one
   * adapter for the whole list.
   */
  private val listOfProjectTimelineSubfeedItemAdapter:
      JsonAdapter<List<ProjectTimelineSubfeedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProjectTimelineSubfeedItem::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ProjectTimelineSubfeedResponse {
    var items: List<ProjectTimelineSubfeedItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When "items" occurs more than once, each occurrence is parsed and only the last is kept;
        // null at any occurrence throws.
        0 -> items = listOfProjectTimelineSubfeedItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is consumed; a still-null list means the key never appeared
    // and raises a missing-property error.
    return ProjectTimelineSubfeedResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectTimelineSubfeedResponse?) {
    // Writing refuses null values; nullSafe() is needed for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfProjectTimelineSubfeedItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ProjectTimelineSubfeedResponse").append(')') }
}
