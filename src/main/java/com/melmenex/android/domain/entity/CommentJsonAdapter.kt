/*
 * Reads and writes the JSON form of Comment with Moshi, mapping fourteen snake_case keys
 * one-to-one onto Comment's constructor parameters. fromJson walks the object once. It stores each
 * recognised value and clears that key's bit in a presence mask. The mask then decides between
 * calling the plain constructor and calling Kotlin's synthetic defaults constructor, which is
 * found by reflection once and then cached. toJson emits all fourteen keys in the same order as
 * the options table.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier")
class CommentJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<Comment>() {
  /**
   * Key order here fixes the indices that selectName returns. Cases 0–13 in fromJson and the mask
   * bits (1 shl index) must follow it; reordering one without the others sends values to the wrong
   * fields.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("id", "type", "body", "user_id", "created_at",
      "username", "image_url", "featured", "comments_count", "read_at", "parent_id", "hearts_count",
      "hearted", "updated")

  /**
   * One adapter serves all five Int fields (id, user_id, comments_count, parent_id, hearts_count).
   * Likewise, the String adapter covers six fields and the Boolean adapter covers three.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "featured")

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Comment").append(')') }

  @Suppress("UNCHECKED_CAST") override fun fromJson(reader: com.squareup.moshi.JsonReader): Comment? {
    // These starting values are placeholders. A field's value only counts once its key is read;
    // for a missing key, the defaults constructor ignores the placeholder in that slot.
    var id: Int? = 0
    var type: String? = null
    var body: String? = null
    var user_id: Int? = 0
    var created_at: String? = null
    var username: String? = null
    var image_url: String? = null
    var featured: Boolean? = false
    var comments_count: Int? = 0
    var read_at: String? = null
    var parent_id: Int? = 0
    var hearts_count: Int? = 0
    var hearted: Boolean? = false
    var updated: Boolean? = false
    // Presence mask: it starts with every bit set, and reading field n clears bit n, so a set bit
    // among the low 14 marks a key absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws a JsonDataException naming the field and the reader path,
          // instead of falling back to the default. Every field below behaves the same way.
          id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          body = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("body", "body",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          user_id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("user_id",
              "user_id", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          created_at = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("created_at", "created_at", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          username = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          image_url = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("image_url", "image_url", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          featured = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("featured",
              "featured", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          comments_count = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("comments_count", "comments_count", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          read_at = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("read_at", "read_at", reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          parent_id = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("parent_id", "parent_id", reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          hearts_count = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("hearts_count", "hearts_count", reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          hearted = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("hearted",
              "hearted", reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          updated = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("updated",
              "updated", reader)
          mask0 = mask0 and 8192.inv()
        }
        -1 -> {
          // On -1 the name is still pending, so both the name and its value, however nested, must
          // be skipped before the next hasNext check.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16384 is -1 with the low 14 bits cleared, meaning all 14 keys were seen, so the constructor
    // is called directly and every cast succeeds. A duplicate key overwrites the earlier value and
    // clears the same bit again.
    return if (mask0 == -16384) {
      Comment(
        id = id as Int,
        type = type as String,
        body = body as String,
        user_id = user_id as Int,
        created_at = created_at as String,
        username = username as String,
        image_url = image_url as String,
        featured = featured as Boolean,
        comments_count = comments_count as Int,
        read_at = read_at as String,
        parent_id = parent_id as Int,
        hearts_count = hearts_count as Int,
        hearted = hearted as Boolean,
        updated = updated as Boolean
      )
    } else {
      // Otherwise at least one key was missing. For example, if only read_at (index 9) is absent,
      // bit 512 stays set and mask0 = -15872. The signature lists Comment's field types in order,
      // then the Int mask and the marker; if Comment's constructor changes, getDeclaredConstructor
      // throws NoSuchMethodException.
      val localConstructor: Constructor<Comment> = this.constructorRef ?:
          Comment::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
          kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
          kotlin.Int::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
          kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to replace with Comment's
      // declared defaults; the trailing null fills the marker slot.
      localConstructor.newInstance(
          id,
          type,
          body,
          user_id,
          created_at,
          username,
          image_url,
          featured,
          comments_count,
          read_at,
          parent_id,
          hearts_count,
          hearted,
          updated,
          mask0,
          null)
    }
  }

  /**
   * Every field is written unconditionally, so output from toJson, when read back by fromJson,
   * always takes the direct constructor path.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.image_url)
    writer.name("featured")
    booleanAdapter.toJson(writer, value_.featured)
    writer.name("comments_count")
    intAdapter.toJson(writer, value_.comments_count)
    writer.name("read_at")
    stringAdapter.toJson(writer, value_.read_at)
    writer.name("parent_id")
    intAdapter.toJson(writer, value_.parent_id)
    writer.name("hearts_count")
    intAdapter.toJson(writer, value_.hearts_count)
    writer.name("hearted")
    booleanAdapter.toJson(writer, value_.hearted)
    writer.name("updated")
    booleanAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }
}
