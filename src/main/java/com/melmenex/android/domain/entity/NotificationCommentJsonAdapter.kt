/*
 * Converts NotificationComment objects to and from JSON objects with the keys record, comment,
 * created_at, creator, id and type, handing each value to a Moshi adapter fetched once in the
 * constructor. fromJson gathers the values it finds, then builds the object. If record or comment
 * is missing, it uses a reflectively looked-up constructor that takes a bit mask of absent
 * arguments. It then assigns the four remaining properties afterwards. toJson writes all six keys
 * in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationComment>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order; -1 means a key not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("record", "comment",
      "created_at", "creator", "id", "type")

  private val recordAdapter: JsonAdapter<Record> = moshi.adapter<Record>(Record::class.java,
      emptySet(), "record")

  private val commentAdapter: JsonAdapter<Comment> = moshi.adapter<Comment>(Comment::class.java,
      emptySet(), "comment")

  /**
   * Serves both created_at and type; the name passed here only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "created_at")

  private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(),
      "creator")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Filled on the first call that needs the mask constructor and reused afterwards; volatile so
   * other threads see the stored reference, though two simultaneous first calls may each look it
   * up.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationComment>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationComment)"

  override fun fromJson(reader: JsonReader): NotificationComment {
    var record: Record? = null
    var comment: Comment? = null
    var created_at: String? = null
    var creator: User? = null
    var id: Int? = null
    var type: String? = null
    // All bits start set; bit 0 stands for record and bit 1 for comment, and a bit still set after
    // the loop means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON value that this adapter turns into null aborts the read through
          // Util.unexpectedNull instead of storing null.
          record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "record",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
              "comment", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> created_at = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created_at", "created_at", reader)
        3 -> creator = userAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("creator", "creator", reader)
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc, so both values were read and the plain constructor
    // suffices. With only record present, mask0 ends as 0xfffffffe, the else branch runs, and the
    // set bit 1 makes the constructor use the default comment.
    if (mask0 == 0xfffffffc.toInt()) {
      return NotificationComment( record = record!!, comment = comment!!).apply {
            // A key absent from the JSON keeps whatever value the object already holds; only
            // values actually read overwrite it.
            this.created_at = created_at ?: this.created_at
            this.creator = creator ?: this.creator
            this.id = id ?: this.id
            this.type = type ?: this.type
          }
    } else {
      val localConstructor: Constructor<NotificationComment> = this.constructorRef ?:
          NotificationComment::class.java.getDeclaredConstructor(Record::class.java,
          Comment::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val result = localConstructor.newInstance(record, comment, mask0, null)
      return result.apply {
        this.created_at = created_at ?: this.created_at
        this.creator = creator ?: this.creator
        this.id = id ?: this.id
        this.type = type ?: this.type
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationComment?) {
    // Non-null input is required; callers that may pass null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("record")
    recordAdapter.toJson(writer, value_.record)
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("creator")
    userAdapter.toJson(writer, value_.creator)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
