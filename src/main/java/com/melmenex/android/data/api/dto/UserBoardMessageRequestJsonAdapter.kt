/*
 * Converts between UserBoardMessageRequest and a JSON object with one required "message" field.
 * The field's value is read and written by Moshi's adapter for RequestUserBoardMessage. fromJson
 * walks the object's names, keeps the "message" value, skips every other name, and then builds the
 * request. toJson writes the same one-field object back.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.RequestUserBoardMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserBoardMessageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBoardMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val requestUserBoardMessageAdapter: JsonAdapter<RequestUserBoardMessage> =
      moshi.adapter(RequestUserBoardMessage::class.java, emptySet(), "message")

  public override fun fromJson(reader: JsonReader): UserBoardMessageRequest {
    var message: RequestUserBoardMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "message" throws here rather than being stored, and if the key repeats,
        // the last value wins.
        0 -> message =
            requestUserBoardMessageAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("message", "message", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported by a different error than an explicit null, and no default is
    // used.
    return UserBoardMessageRequest(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserBoardMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    requestUserBoardMessageAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserBoardMessageRequest").append(')') }
}
