/*
 * Converts ProjectTimelineItemNewRecord to and from a JSON object with the keys record, feed_type,
 * items_count, order_date, order_date_raw and unique_key, using adapters obtained from the
 * supplied Moshi. fromJson reads the keys in any order into local nullable variables and tracks in
 * a bit mask whether record was seen. It builds the object through a constructor that takes only
 * record, then assigns the other five properties afterwards. toJson writes all six keys back in a
 * fixed order. The only state kept between calls is the cached reflective constructor.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectTimelineItemNewRecordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectTimelineItemNewRecord>() {
  /**
   * The key order here fixes the index that selectName returns: 0 is record and 5 is unique_key,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("record", "feed_type",
      "items_count", "order_date", "order_date_raw", "unique_key")

  private val recordAdapter: JsonAdapter<Record> = moshi.adapter(Record::class.java, emptySet(),
      "record")

  /**
   * This single String adapter serves feed_type, order_date, order_date_raw and unique_key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feed_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "items_count")

  @Volatile
  private var constructorRef: Constructor<ProjectTimelineItemNewRecord>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProjectTimelineItemNewRecord)"

  override fun fromJson(reader: JsonReader): ProjectTimelineItemNewRecord {
    // All bits start set, and only bit 0, for record, is ever cleared here, so a bit that is still
    // set tells the defaults constructor to use its own default for record.
    var mask0 = -1
    var record: Record? = null
    var feed_type: String? = null
    var items_count: Int? = null
    var order_date: String? = null
    var order_date_raw: String? = null
    var unique_key: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated in the object, it is read again and its last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws rather than counting as absent; only a missing key lets record
          // fall back to its default.
          record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "record",
              reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // This key and the ones after it are not constructor arguments, so reading them clears
          // no mask bit.
          feed_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_type",
              "feed_type", reader)
        }
        2 -> {
          items_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items_count",
              "items_count", reader)
        }
        3 -> {
          order_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_date",
              "order_date", reader)
        }
        4 -> {
          order_date_raw = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("order_date_raw", "order_date_raw", reader)
        }
        5 -> {
          unique_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unique_key",
              "unique_key", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, meaning record was read, so the plain constructor can
    // be called with it.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProjectTimelineItemNewRecord(
          record = record as Record
      ).apply {
          // Each property read from JSON replaces the constructed object's value; an absent key
          // keeps whatever the object already holds.
          this.feed_type = feed_type ?: this.feed_type
          this.items_count = items_count ?: this.items_count
          this.order_date = order_date ?: this.order_date
          this.order_date_raw = order_date_raw ?: this.order_date_raw
          this.unique_key = unique_key ?: this.unique_key
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ProjectTimelineItemNewRecord> =
          this.constructorRef ?:
          ProjectTimelineItemNewRecord::class.java.getDeclaredConstructor(Record::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // record is null here, and with bit 0 still set the constructor ignores it and applies its
      // default; the trailing null fills the marker parameter.
      val instance = localConstructor.newInstance(record, mask0, null).apply {
          this.feed_type = feed_type ?: this.feed_type
          this.items_count = items_count ?: this.items_count
          this.order_date = order_date ?: this.order_date
          this.order_date_raw = order_date_raw ?: this.order_date_raw
          this.unique_key = unique_key ?: this.unique_key
      }
      return  instance
    }
  }

  override fun toJson(writer: JsonWriter, value: ProjectTimelineItemNewRecord?) {
    if (value == null) {
      // This adapter cannot write a null value itself; wrapping it with nullSafe() makes it emit
      // JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("record")
    recordAdapter.toJson(writer, value.record)
    writer.name("feed_type")
    stringAdapter.toJson(writer, value.feed_type)
    writer.name("items_count")
    intAdapter.toJson(writer, value.items_count)
    writer.name("order_date")
    stringAdapter.toJson(writer, value.order_date)
    writer.name("order_date_raw")
    stringAdapter.toJson(writer, value.order_date_raw)
    writer.name("unique_key")
    stringAdapter.toJson(writer, value.unique_key)
    writer.endObject()
  }
}
