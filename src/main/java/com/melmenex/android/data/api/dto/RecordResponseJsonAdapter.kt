/*
 * Converts between RecordResponse and a JSON object with three optional keys: "total", "item" and
 * "items". Parsing records which keys it saw in a bit mask. If all three were present, it calls
 * the primary constructor directly. Otherwise it calls, through reflection, the constructor that
 * takes the mask and fills in defaults for the missing fields. Writing always emits all three
 * keys, passing nulls to the nullable adapters.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Record
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
)
public class RecordResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecordResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "item", "items")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which can represent a JSON null
   * for "total".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableRecordAdapter: JsonAdapter<Record?> = moshi.adapter(Record::class.java,
      emptySet(), "item")

  private val nullableListOfRecordAdapter: JsonAdapter<List<Record>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Record::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<RecordResponse>? = null

  public override fun fromJson(reader: JsonReader): RecordResponse {
    var total: Int? = null
    var item: Record? = null
    var items: List<Record>? = null
    // Starts with every bit set; bit 0, 1 and 2 are cleared when "total", "item" and "items" are
    // read, so a still-set bit marks a field the JSON left out.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so the field is set to null directly rather
          // than taking its default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          item = nullableRecordAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          items = nullableListOfRecordAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, meaning all three keys were read; for example,
    // only "total" read gives -2, which takes the reflective branch.
    return if (mask0 == -8) {
      RecordResponse(
          total = total,
          item = item,
          items = items
      )
    } else {
      // Looks up the constructor taking the three fields, an int mask and Moshi's
      // default-constructor marker type, then caches it.
      val localConstructor: Constructor<RecordResponse> = this.constructorRef ?:
          RecordResponse::class.java.getDeclaredConstructor(Integer::class.java,
              Record::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter; with mask -2, item and items get their declared defaults
      // of null.
      localConstructor.newInstance(
          total,
          item,
          items,
          mask0,
          null
      )
    }
  }

  /**
   * All three names are written even when their values are null, and each value goes through its
   * nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value: RecordResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("item")
    nullableRecordAdapter.toJson(writer, value.item)
    writer.name("items")
    nullableListOfRecordAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecordResponse").append(')') }
}
