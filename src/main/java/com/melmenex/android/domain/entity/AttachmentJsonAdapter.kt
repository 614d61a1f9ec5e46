/*
 * Decodes and encodes Attachment for Moshi, whose single string field is required. fromJson skips
 * unknown names and throws if attachment is JSON null or absent; if the key repeats, the last
 * value wins. toJson writes the field under the same name.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attachment")

  override fun fromJson(reader: JsonReader): Attachment {
    reader.beginObject()
    var attachment: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> attachment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachment",
            "attachment", reader)
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so a missing-property error is thrown instead of
    // building an object.
    return Attachment(
        attachment = attachment ?: throw Util.missingProperty("attachment", "attachment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Attachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachment")
    stringAdapter.toJson(writer, value_.attachment)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Attachment").append(')') }
}
