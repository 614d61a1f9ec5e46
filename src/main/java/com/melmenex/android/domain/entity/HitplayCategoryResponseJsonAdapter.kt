/*
 * Converts HitplayCategoryResponse to and from a JSON object holding one categories array. Each
 * element is delegated to the HitplayCategory adapter that Moshi supplies for the parameterized
 * list type. Because categories has no default, no mask or reflective constructor is needed: a
 * missing key throws missingProperty and a JSON null throws unexpectedNull.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HitplayCategoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HitplayCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  /**
   * The list type is built at runtime so that the element type survives erasure and Moshi can pick
   * the HitplayCategory adapter.
   */
  private val listOfHitplayCategoryAdapter: JsonAdapter<List<HitplayCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HitplayCategory::class.java),
      emptySet(), "categories")

  override fun fromJson(reader: JsonReader): HitplayCategoryResponse {
    var categories: List<HitplayCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the key repeats, the last list read replaces any earlier one.
        0 -> categories = listOfHitplayCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
      }
    }
    reader.endObject()
    return HitplayCategoryResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  /**
   * Writes the list under its single key; a null response throws rather than emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value: HitplayCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfHitplayCategoryAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HitplayCategoryResponse").append(')') }
}
