/*
 * Converts HitplayRelease to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table, decodes its value with one of three shared per-type adapters, and clears that
 * field's bit in a mask. Once the object ends, the mask decides between calling the constructor
 * directly and calling the Kotlin defaults constructor, which is found by reflection and cached.
 * toJson writes the same seventeen properties in table order. The table order, the when branches
 * and the mask bits must stay aligned.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up the three value adapters when the adapter is built.
 */
public class HitplayReleaseJsonAdapter(moshi: Moshi) : JsonAdapter<HitplayRelease>() {
  public override fun toString(): String = "GeneratedJsonAdapter(HitplayRelease)"

  /**
   * Index i in this table is the value selectName returns for that key, the when branch that
   * handles it and the mask bit 1 shl i. Adding or reordering a name means changing all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "published_at", "public_at", "private_at", "contributors_count", "contributions_count",
      "final_melmenex_record_id", "cover_art_url", "melmenex_project_id",
      "next_melmenex_project_id", "is_ready_for_playback", "thumbnail_url", "gif_url",
      "playback_url", "duration")

  /**
   * One adapter per value type serves every field of that type; the name passed is that of the
   * first field using it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "is_ready_for_playback")

  /**
   * Holds the defaults constructor, looked up on the first object that lacks a key. Volatile makes
   * a value stored by one thread visible to others; two threads racing may each do the lookup
   * once.
   */
  @Volatile
  private var constructorRef: Constructor<HitplayRelease>? = null

  public override fun fromJson(reader: JsonReader): HitplayRelease? {
    // Int and Boolean locals start at 0 and false rather than null because newInstance unboxes
    // them into primitive parameters, where null would throw. String locals may stay null, since a
    // set mask bit makes the constructor ignore the passed value.
    var id: Int? = 0
    var title: String? = null
    var description: String? = null
    var published_at: String? = null
    var public_at: String? = null
    var private_at: String? = null
    var contributors_count: Int? = 0
    var contributions_count: Int? = 0
    var final_melmenex_record_id: Int? = 0
    var cover_art_url: String? = null
    var melmenex_project_id: Int? = 0
    var next_melmenex_project_id: Int? = 0
    var is_ready_for_playback: Boolean? = false
    var thumbnail_url: String? = null
    var gif_url: String? = null
    var playback_url: String? = null
    var duration: Int? = 0
    // Starts with all 32 bits set. If bit i is still set after the loop, field i was absent and
    // takes its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A repeated key overwrites the earlier value and clears the
      // same bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested or not, so the reader lands on the next key.
          reader.skipValue()
        }
        0 -> {
          // A present key whose value decodes to null fails the whole parse here instead of
          // falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 1.inv() has every bit set except bit 0, so only that bit is cleared; for example,
          // mask0 goes from -1 to -2.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          published_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published_at",
              "published_at", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          public_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_at",
              "public_at", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          private_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("private_at",
              "private_at", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          contributors_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contributors_count", "contributors_count", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          contributions_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contributions_count", "contributions_count", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          final_melmenex_record_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("final_melmenex_record_id", "final_melmenex_record_id", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          cover_art_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_art_url", "cover_art_url", reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          melmenex_project_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("melmenex_project_id", "melmenex_project_id", reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          next_melmenex_project_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next_melmenex_project_id", "next_melmenex_project_id", reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          is_ready_for_playback = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("is_ready_for_playback", "is_ready_for_playback", reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          thumbnail_url = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("thumbnail_url", "thumbnail_url", reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          gif_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gif_url",
              "gif_url", reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          playback_url = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playback_url", "playback_url", reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
          // Bit 16 is the last one. After all seventeen keys have been seen, bits 0 to 16 are
          // clear.
          mask0 = mask0 and 65536.inv()
        }
        else -> {
        }
      }
    }
    // Construction happens only after the closing brace is consumed, so a failure in any field
    // yields no instance.
    reader.endObject()
    // 0xfffe0000 is -1 with the low 17 bits cleared, meaning every key was present, so the casts
    // below cannot fail. For example, if only id and title are present, mask0 is 0xfffffffc; the
    // reflective branch then runs with bits 2 to 16 asking for defaults.
    return if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      HitplayRelease(
          id = id as Int,
          title = title as String,
          description = description as String,
          published_at = published_at as String,
          public_at = public_at as String,
          private_at = private_at as String,
          contributors_count = contributors_count as Int,
          contributions_count = contributions_count as Int,
          final_melmenex_record_id = final_melmenex_record_id as Int,
          cover_art_url = cover_art_url as String,
          melmenex_project_id = melmenex_project_id as Int,
          next_melmenex_project_id = next_melmenex_project_id as Int,
          is_ready_for_playback = is_ready_for_playback as Boolean,
          thumbnail_url = thumbnail_url as String,
          gif_url = gif_url as String,
          playback_url = playback_url as String,
          duration = duration as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HitplayRelease> = this.constructorRef ?:
          HitplayRelease::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor lets later objects with missing keys skip the reflective search.
        this.constructorRef = it
      }
      // Arguments follow the declared property order. Next comes mask0, whose set bits tell the
      // constructor which passed values to replace with defaults, and then null for the marker
      // parameter.
      localConstructor.newInstance(
          id,
          title,
          description,
          published_at,
          public_at,
          private_at,
          contributors_count,
          contributions_count,
          final_melmenex_record_id,
          cover_art_url,
          melmenex_project_id,
          next_melmenex_project_id,
          is_ready_for_playback,
          thumbnail_url,
          gif_url,
          playback_url,
          duration,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in table order, including zeros and empty strings, so the output always
   * has all seventeen keys.
   */
  public override fun toJson(writer: JsonWriter, value_: HitplayRelease?) {
    // A null value throws instead of writing JSON null. A caller that needs null has to use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name must be written immediately before its value, so keep each name and adapter call
    // together as a pair.
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("published_at")
    stringAdapter.toJson(writer, value_.published_at)
    writer.name("public_at")
    stringAdapter.toJson(writer, value_.public_at)
    writer.name("private_at")
    stringAdapter.toJson(writer, value_.private_at)
    writer.name("contributors_count")
    intAdapter.toJson(writer, value_.contributors_count)
    writer.name("contributions_count")
    intAdapter.toJson(writer, value_.contributions_count)
    writer.name("final_melmenex_record_id")
    intAdapter.toJson(writer, value_.final_melmenex_record_id)
    writer.name("cover_art_url")
    stringAdapter.toJson(writer, value_.cover_art_url)
    writer.name("melmenex_project_id")
    intAdapter.toJson(writer, value_.melmenex_project_id)
    writer.name("next_melmenex_project_id")
    intAdapter.toJson(writer, value_.next_melmenex_project_id)
    writer.name("is_ready_for_playback")
    booleanAdapter.toJson(writer, value_.is_ready_for_playback)
    writer.name("thumbnail_url")
    stringAdapter.toJson(writer, value_.thumbnail_url)
    writer.name("gif_url")
    stringAdapter.toJson(writer, value_.gif_url)
    writer.name("playback_url")
    stringAdapter.toJson(writer, value_.playback_url)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    // Closes the object opened above. An exception from any field leaves the writer inside an
    // unclosed object.
    writer.endObject()
  }
}
