/*
 * Converts RequestComment to and from JSON objects with Moshi. fromJson walks the keys in any
 * order, skips unknown ones and records in one bit mask which of the four properties arrived. If
 * all four arrived it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor so absent properties get their data class defaults. toJson always
 * writes all four keys, nulls included, in declaration order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestComment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "body", "featured",
      "parent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "featured")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "parent_id")

  @Volatile
  private var constructorRef: Constructor<RequestComment>? = null

  override fun fromJson(reader: JsonReader): RequestComment {
    var guid: String? = null
    var body: String? = null
    var featured: Boolean? = null
    var parent_id: Int? = null
    // Bits 0 to 3 map to guid, body, featured and parent_id. Reading a key clears its bit even
    // when the value is null, so an explicit null overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // guid is the only non-null property, so a JSON null here throws instead of using the
          // UUID default.
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          featured = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          parent_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys present clears the low four bits, giving 0xfffffff0. For example,
    // {"guid":"g","body":"b"} leaves bits 2 and 3 set (0xfffffffc), so featured and parent_id come
    // from their defaults.
    val result = if (mask0 == 0xfffffff0.toInt()) {
      RequestComment(
          guid = guid as String,
          body = body,
          featured = featured,
          parent_id = parent_id
      )
    } else {
      // The reflective constructor lookup runs once, and the @Volatile field then holds it for
      // later calls on any thread.
      val localConstructor: Constructor<RequestComment> = this.constructorRef ?:
          RequestComment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Argument order must match the parameter types looked up above: the four properties, then
      // the mask, then null for the marker.
      localConstructor.newInstance(
          guid,
          body,
          featured,
          parent_id,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RequestComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("featured")
    nullableBooleanAdapter.toJson(writer, value_.featured)
    writer.name("parent_id")
    nullableIntAdapter.toJson(writer, value_.parent_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RequestComment").append(')') }
}
