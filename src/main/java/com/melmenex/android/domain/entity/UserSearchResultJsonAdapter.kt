/*
 * Converts UserSearchResult to and from a JSON object with "total" and "items" keys. Reading
 * accepts the keys in any order and skips unknown ones, while writing always emits them in a fixed
 * order. Both directions delegate to adapters obtained from the Moshi instance at construction.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [UserSearchResult].
 */
public class UserSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<UserSearchResult>() {
  /**
   * Indices 0 and 1 match the when branches in fromJson, so reordering these names would swap the
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  private val listOfUserAdapter: JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "items")

  public override fun toString(): String = "GeneratedJsonAdapter(UserSearchResult)"

  public override fun fromJson(reader: JsonReader): UserSearchResult {
    var total: Int? = null
    var items: List<User>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws here rather than being stored.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> items = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty, and a duplicate key keeps its last
    // value.
    return UserSearchResult(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserSearchResult?) {
    // A null value is rejected; wrap this adapter with nullSafe to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("items")
    this.listOfUserAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
