/*
 * Converts between UserFollowToggleResponse and a JSON object whose only recognized field is the
 * boolean "subscribed". fromJson skips unknown names and requires the field, so both a missing key
 * and a JSON null throw. toJson writes the single field.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserFollowToggleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserFollowToggleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscribed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "subscribed")

  public override fun fromJson(reader: JsonReader): UserFollowToggleResponse {
    var subscribed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The adapter returns null for a JSON null, which becomes an error naming the field; if
        // the key repeats, the last value is kept.
        0 -> subscribed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscribed", "subscribed", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing key reaches this throw, since an explicit null already failed inside the
    // loop.
    return UserFollowToggleResponse(
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserFollowToggleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscribed")
    booleanAdapter.toJson(writer, value.subscribed)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserFollowToggleResponse").append(')') }
}
