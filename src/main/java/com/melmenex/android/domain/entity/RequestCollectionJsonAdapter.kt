/*
 * Converts RequestCollection to and from JSON objects with Moshi. fromJson reads keys in any order
 * and skips unknown ones. It notes in a bit mask which of guid and record_id appeared, then builds
 * the object. When both appeared it calls the constructor directly; otherwise it uses Kotlin's
 * default-argument constructor so the data class defaults fill the gaps. toJson always writes both
 * keys, with record_id as JSON null when unset.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestCollection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "record_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "record_id")

  @Volatile
  private var constructorRef: Constructor<RequestCollection>? = null

  override fun fromJson(reader: JsonReader): RequestCollection {
    var guid: String? = null
    var record_id: Int? = null
    // Every bit starts set and reading a key clears its bit: bit 0 for guid, bit 1 for record_id.
    // A bit still set later means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for guid throws rather than falling back to the random UUID
          // default.
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          record_id = nullableIntAdapter.fromJson(reader)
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
    // Seeing both keys leaves 0xfffffffc. For example, {"guid":"a"} alone leaves 0xfffffffe, so
    // the reflective branch runs and record_id keeps its default null.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      RequestCollection(
          guid = guid as String,
          record_id = record_id
      )
    } else {
      // The reflective lookup happens once and is then cached, and @Volatile lets other threads
      // see the stored constructor.
      val localConstructor: Constructor<RequestCollection> = this.constructorRef ?:
          RequestCollection::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          guid,
          record_id,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RequestCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("record_id")
    nullableIntAdapter.toJson(writer, value_.record_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RequestCollection").append(')') }
}
