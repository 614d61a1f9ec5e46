/*
 * Converts ProjectType to and from a JSON object with the keys id, title, description, ordinal and
 * updated_at, using an Int adapter for id and one shared String adapter for the other four.
 * fromJson clears one mask bit for each key it finds. When all five keys are present it calls the
 * constructor directly; otherwise it invokes a reflective defaults constructor that is looked up
 * once and kept in constructorRef. toJson writes every property, including default values, in the
 * same key order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectType>() {
  /**
   * selectName maps these keys to 0 through 4, in this order, and returns -1 for any key not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "ordinal", "updated_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<ProjectType>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProjectType)"

  override fun fromJson(reader: JsonReader): ProjectType {
    // Bits 0 to 4 follow the key order: id, title, description, ordinal, updated_at.
    var mask0 = -1
    // id starts at 0 rather than null because the reflective constructor takes a primitive int,
    // and Constructor.newInstance rejects null for a primitive parameter; with bit 0 still set,
    // the constructor's default replaces this 0.
    var id: Int? = 0
    var title: String? = null
    var description: String? = null
    var ordinal: String? = null
    var updated_at: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          ordinal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordinal", "ordinal",
              reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at",
              "updated_at", reader)
          mask0 = mask0 and (0x00000010.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the five low bits cleared, meaning every key was present. For
    // {"id":5,"title":"A"} the mask is 0xfffffffc, so the defaults constructor supplies
    // description, ordinal and updated_at.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProjectType(
          id = id as Int,
          title = title as String,
          description = description as String,
          ordinal = ordinal as String,
          updated_at = updated_at as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ProjectType> =
          this.constructorRef ?:
          ProjectType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored after the first lookup, so later calls skip
          // getDeclaredConstructor.
          this.constructorRef = it
        }
      // The arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      val instance = localConstructor.newInstance(
          id,
          title,
          description,
          ordinal,
          updated_at,
          mask0,
          null
      )
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: ProjectType?) {
    // Null values throw here; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("ordinal")
    stringAdapter.toJson(writer, value.ordinal)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updated_at)
    writer.endObject()
  }
}
