/*
 * Reads and writes ProjectVideo as a JSON object with the keys has_video, source_url and
 * video_cover_url. fromJson matches keys by their index in options and tracks which fields it saw
 * in a bitmask. When every key appeared it calls the constructor directly; otherwise it uses
 * Kotlin's default-argument constructor, so missing fields take their declared defaults. That
 * constructor is found by reflection once and cached in constructorRef. toJson writes all three
 * keys for any non-null value.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectVideo>() {
  /**
   * Positions 0, 1 and 2 here are the cases that selectName returns in fromJson, so this order
   * must match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("has_video", "source_url",
      "video_cover_url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "has_video")

  private val sourceUrlAdapter: JsonAdapter<SourceUrl> = moshi.adapter(SourceUrl::class.java,
      emptySet(), "source_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "video_cover_url")

  /**
   * Volatile so that other threads see a constructor cached by one thread; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProjectVideo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProjectVideo)"

  override fun fromJson(reader: JsonReader): ProjectVideo {
    var has_video_ = false

    var source_url_:SourceUrl? = null
    var video_cover_url_:String? = null
    // Bit cleared for each field present in the JSON; -8 means all three were read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields in the JSON are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is an error here; it is not replaced by the default.
          has_video_ = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("has_video", "has_video", reader)
          // Example: if only has_video is read, mask0 ends as -2, not -8, so the
          // default-constructor branch runs.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          source_url_ = sourceUrlAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("source_url", "source_url", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          video_cover_url_ = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("video_cover_url", "video_cover_url", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // The !! below cannot fail, since each bit is cleared only after its field is assigned.
    return if (mask0 == -8) {
      ProjectVideo(
          has_video = has_video_,
          source_url = source_url_!!,
          video_cover_url = video_cover_url_!!
      )
    } else {
      // Bits still set in mask0 tell the synthetic constructor which parameters to replace with
      // defaults, so the null placeholders passed for them are not used.
      val localConstructor:Constructor<ProjectVideo> = this.constructorRef ?:
          ProjectVideo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              SourceUrl::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          has_video_, // static-arg
          source_url_, // static-arg
          video_cover_url_, // static-arg
          mask0, // mask
          null // DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProjectVideo?) {
    // Null values must be wrapped with nullSafe() by the caller.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_video")
    booleanAdapter.toJson(writer, value_.has_video)
    writer.name("source_url")
    sourceUrlAdapter.toJson(writer, value_.source_url)
    writer.name("video_cover_url")
    stringAdapter.toJson(writer, value_.video_cover_url)
    writer.endObject()
  }
}
