/*
 * Converts between RecordDownloadResponse and a JSON object with one required string key, "url".
 * Unknown keys are skipped when reading. Parsing throws if "url" is null or missing. Writing emits
 * only "url".
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class RecordDownloadResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecordDownloadResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * Moshi's String adapter reads the value as a JSON string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): RecordDownloadResponse {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for "url" throws; a repeated "url" key keeps the last value.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fails with a missing-property error when the object had no "url" key.
    return RecordDownloadResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecordDownloadResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecordDownloadResponse").append(')') }
}
