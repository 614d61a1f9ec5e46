/*
 * Decodes and encodes Abilities field by field for Moshi. fromJson reads admin and feature in any
 * order, skips unknown names and rejects JSON null for either. A bitmask records which fields
 * appeared and chooses between the plain constructor and the default-filling one. toJson writes
 * both fields.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class AbilitiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Abilities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("admin", "feature")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "admin")

  @Volatile
  private var constructorRef: Constructor<Abilities>? = null

  override fun fromJson(reader: JsonReader): Abilities {
    reader.beginObject()
    var admin: Boolean = false
    var feature: Boolean = false
    // A set bit means "use the default"; reading admin clears bit 0 (-1 → -2), feature clears bit
    // 1, and both together give -4.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          admin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admin", "admin",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          feature = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature",
              "feature", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    val result: Abilities = if (mask0 == -4) {
      // Both properties were read, so the primary constructor can be used directly
      Abilities(admin, feature)
    } else {
      // The synthetic constructor is looked up once by reflection and cached; @Volatile publishes
      // it across threads, and a race only repeats the lookup.
      val localConstructor: Constructor<Abilities> = this.constructorRef
          ?: Abilities::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only admin present, the mask is -2, so bit 1 makes feature take its default of false;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(admin, feature, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Abilities?) {
    // Null input is refused; nullSafe() wraps this adapter to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admin")
    booleanAdapter.toJson(writer, value_.admin)
    writer.name("feature")
    booleanAdapter.toJson(writer, value_.feature)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Abilities").append(')') }
}
