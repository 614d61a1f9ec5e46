/*
 * Reads and writes UserBoardMessagesResponse as a JSON object with optional "message" and
 * "messages" fields, using Moshi's adapters for UserBoardMessage and List<UserBoardMessage>.
 * fromJson records in a bit mask which fields appeared. When both appeared it calls the plain
 * constructor; otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached, so each absent field takes its declared default. toJson always writes both names,
 * emitting null for null values.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.UserBoardMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserBoardMessagesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBoardMessagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "messages")

  private val nullableUserBoardMessageAdapter: JsonAdapter<UserBoardMessage?> =
      moshi.adapter(UserBoardMessage::class.java, emptySet(), "message")

  private val nullableListOfUserBoardMessageAdapter:
      JsonAdapter<List<UserBoardMessage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserBoardMessage::class.java),
          emptySet(), "messages")

  @Volatile
  private var constructorRef: Constructor<UserBoardMessagesResponse>? = null

  public override fun fromJson(reader: JsonReader): UserBoardMessagesResponse {
    var message: UserBoardMessage? = null
    var messages: List<UserBoardMessage>? = null
    // Every bit starts set. Bit 0 is cleared when "message" is read and bit 1 when "messages" is
    // read, even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableUserBoardMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          messages = nullableListOfUserBoardMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared. For example, input with only "messages" leaves
    // mask0 at 0xfffffffd (-3), and the set bit 0 tells the defaults constructor to use message's
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserBoardMessagesResponse(
          message = message,
          messages = messages
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserBoardMessagesResponse> =
          this.constructorRef ?:
              UserBoardMessagesResponse::class.java.getDeclaredConstructor(
              UserBoardMessage::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets the defaults constructor apart from
      // the plain one.
      localConstructor.newInstance(
          message,
          messages,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: UserBoardMessagesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableUserBoardMessageAdapter.toJson(writer, value.message)
    writer.name("messages")
    nullableListOfUserBoardMessageAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserBoardMessagesResponse").append(')') }
}
