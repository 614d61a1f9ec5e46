/*
 * Reads and writes HitplayCategory as a JSON object with the keys id, ordinal, title and
 * releases_count. fromJson clears bit i of mask when key i of options is read. If all four keys
 * arrived, it calls the primary constructor; otherwise it calls the cached mask-taking
 * constructor, so missing properties take the class defaults of 0 or an empty string. toJson
 * always writes all four keys in options order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HitplayCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HitplayCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ordinal", "title",
      "releases_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<HitplayCategory>? = null

  override fun fromJson(reader: JsonReader): HitplayCategory {
    var id: Int? = 0
    var ordinal: Int? = 0
    var title: String? = null
    var releases_count: Int? = 0
    // Example: JSON with only id and title leaves mask 0xfffffffa; bits 1 and 3 stay set, so
    // ordinal and releases_count become 0 from the defaults.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Only an absent key gets the default; an explicit JSON null here throws unexpectedNull.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          ordinal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordinal", "ordinal",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          releases_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases_count",
              "releases_count", reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared, so every key was present.
    if (mask == 0xfffffff0.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return HitplayCategory(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          ordinal = ordinal ?: throw Util.missingProperty("ordinal", "ordinal", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          releases_count = releases_count ?: throw Util.missingProperty("releases_count",
              "releases_count", reader)
      )
    } else {
      // Reflectively invoke the synthetic constructor, which accepts masks to indicate if an argument
          // is absent, and default arguments are to be used.
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<HitplayCategory> = this.constructorRef ?:
          HitplayCategory::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup's four Int parameters are id, ordinal, releases_count and the trailing mask, in
      // the class's declared order; if the properties change, this parameter list must change with
      // them, or getDeclaredConstructor throws NoSuchMethodException.
      return localConstructor.newInstance(
          id,
          ordinal,
          title,
          releases_count,
          mask,
          null
          )
    }
  }

  /**
   * Rejects null instead of emitting JSON null; nullable use goes through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: HitplayCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("ordinal")
    intAdapter.toJson(writer, value.ordinal)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("releases_count")
    intAdapter.toJson(writer, value.releases_count)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HitplayCategory").append(')') }
}
