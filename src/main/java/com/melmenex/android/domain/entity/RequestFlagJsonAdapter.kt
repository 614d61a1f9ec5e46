/*
 * Converts RequestFlag to and from JSON objects with Moshi. Every property is required and has no
 * default, so fromJson needs no bit mask or reflective constructor. It collects the three keys in
 * any order, skips unknown ones, and then calls the constructor, throwing if any key was absent.
 * toJson writes all three keys in declaration order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestFlagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFlag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flaggable_type", "flaggable_id",
      "flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flaggable_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "flaggable_id")

  /**
   * The flag value is read and written by whatever adapter the given Moshi supplies for Flag.
   */
  private val flagAdapter: JsonAdapter<Flag> = moshi.adapter(Flag::class.java, emptySet(), "flag")

  override fun fromJson(reader: JsonReader): RequestFlag {
    var flaggable_type: String? = null
    var flaggable_id: Int? = null
    var flag: Flag? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. An absent key is instead caught after the loop by
        // missingProperty.
        0 -> flaggable_type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("flaggable_type", "flaggable_type", reader)
        1 -> flaggable_id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("flaggable_id", "flaggable_id", reader)
        2 -> flag = flagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis checks that one key was seen. For example, JSON holding only flaggable_type and
    // flag fails on flaggable_id.
    return RequestFlag(
        flaggable_type = flaggable_type ?: throw Util.missingProperty("flaggable_type",
            "flaggable_type", reader),
        flaggable_id = flaggable_id ?: throw Util.missingProperty("flaggable_id",
            "flaggable_id", reader),
        flag = flag ?: throw Util.missingProperty("flag", "flag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestFlag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flaggable_type")
    stringAdapter.toJson(writer, value_.flaggable_type)
    writer.name("flaggable_id")
    intAdapter.toJson(writer, value_.flaggable_id)
    writer.name("flag")
    flagAdapter.toJson(writer, value_.flag)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RequestFlag").append(')') }
}
