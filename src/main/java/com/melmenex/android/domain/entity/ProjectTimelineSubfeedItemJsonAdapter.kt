/*
 * Converts ProjectTimelineSubfeedItem to and from a JSON object with the keys order_date,
 * contribution and comment, passing each value to a String, Record or Comment adapter from the
 * supplied Moshi. fromJson records in a bit mask which of the three constructor parameters
 * appeared. It calls the constructor directly when all three are present, or a reflective defaults
 * constructor, looked up once and cached, when any are missing. toJson writes all three keys in a
 * fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTimelineSubfeedItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectTimelineSubfeedItem>() {
  /**
   * selectName returns 0, 1 or 2 according to this order, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_date", "contribution",
      "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "order_date")

  private val recordAdapter: JsonAdapter<Record> = moshi.adapter(Record::class.java, emptySet(),
      "contribution")

  private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java,
      emptySet(), "comment")

  @Volatile
  private var constructorRef: Constructor<ProjectTimelineSubfeedItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProjectTimelineSubfeedItem)"

  override fun fromJson(reader: JsonReader): ProjectTimelineSubfeedItem {
    // Bit 0 stands for order_date, bit 1 for contribution and bit 2 for comment, and reading each
    // key clears its bit.
    var mask0 = -1
    var order_date: String? = null
    var contribution: Record? = null
    var comment: Comment? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here; only an absent key falls back to the constructor default.
          order_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date",
              "order_date", reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          contribution = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contribution",
              "contribution", reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          comment = commentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("comment", "comment", reader)
          mask0 = mask0 and (0x00000004.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the three low bits cleared. If only order_date and comment are
    // present, the mask is 0xfffffffa, so the reflective path below runs instead.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProjectTimelineSubfeedItem(
          order_date = order_date as String,
          contribution = contribution as Record,
          comment = comment as Comment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ProjectTimelineSubfeedItem> =
          this.constructorRef ?:
          ProjectTimelineSubfeedItem::class.java.getDeclaredConstructor(String::class.java,
          Record::class.java, Comment::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Parameters whose bit is still set are passed as null and replaced by their defaults inside
      // the constructor; the final null fills the marker parameter.
      val instance = localConstructor.newInstance(
          order_date,
          contribution,
          comment,
          mask0,
          null
      )
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: ProjectTimelineSubfeedItem?) {
    if (value == null) {
      // Null values are rejected; wrapping the adapter with nullSafe() writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_date")
    stringAdapter.toJson(writer, value.order_date)
    writer.name("contribution")
    recordAdapter.toJson(writer, value.contribution)
    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.endObject()
  }
}
