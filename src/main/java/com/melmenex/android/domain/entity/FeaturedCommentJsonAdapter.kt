/*
 * Converts FeaturedComment to and from JSON with Moshi, using a presence mask over five keys. When
 * every key is present it calls the constructor directly; otherwise it falls back to the
 * reflective defaults constructor, cached after first use. Because every FeaturedComment property
 * has a default, an empty JSON object gives mask0 = -1 and yields user_id 0 with four empty
 * strings.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier")
class FeaturedCommentJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    JsonAdapter<FeaturedComment>() {
  /**
   * Indices 0–4 here must match the when cases and the mask bits 1, 2, 4, 8 and 16.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("user_id", "username", "featured_at", "body",
      "portrait_url")

  /**
   * Used for user_id only; the String adapter below covers the other four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "user_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Holds the defaults constructor once it has been looked up; it is written on the first object
   * that lacks any key.
   */
  @Volatile
  private var constructorRef: Constructor<FeaturedComment>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FeaturedComment").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: com.squareup.moshi.JsonReader): FeaturedComment? {
    var user_id: Int? = 0
    var username: String? = null
    var featured_at: String? = null
    var body: String? = null
    var portrait_url: String? = null
    // Each field read clears its bit, so all five present gives -1 minus 31 = -32.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // JSON null throws here instead of leaving user_id at its default of 0; the string
          // fields behave the same way.
          user_id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("user_id",
              "user_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          featured_at = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("featured_at", "featured_at", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          body = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("body", "body",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          portrait_url = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("portrait_url", "portrait_url", reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Keys outside options are discarded together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON without portrait_url leaves bit 16 set, so mask0 = -16. The reflective
    // path then runs and portrait_url becomes the empty-string default.
    return if (mask0 == -32) {
      FeaturedComment(
        user_id = user_id as Int,
        username = username as String,
        featured_at = featured_at as String,
        body = body as String,
        portrait_url = portrait_url as String
      )
    } else {
      // The signature lists the five property types, then the Int mask and the marker. It must
      // follow FeaturedComment's constructor order, or the lookup throws.
      @Suppress("DEPRECATED_JAVA_LANG_CONSTRUCTOR")
      val localConstructor: Constructor<FeaturedComment> = this.constructorRef ?:
          FeaturedComment::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Placeholders in unread slots, such as user_id's 0, are replaced by the defaults that the
      // mask selects.
      localConstructor.newInstance(
          user_id,
          username,
          featured_at,
          body,
          portrait_url,
          mask0,
          null)
    }
  }

  /**
   * Writes all five keys, including portrait_url even when it is empty.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: FeaturedComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("featured_at")
    stringAdapter.toJson(writer, value_.featured_at)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("portrait_url")
    stringAdapter.toJson(writer, value_.portrait_url)
    writer.endObject()
  }
}
