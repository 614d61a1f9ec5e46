/*
 * Reads and writes UserListResponse as a JSON object with one optional "users" array, whose
 * elements are decoded by Moshi's adapter for User. fromJson notes in a bit mask whether "users"
 * appeared. If it did, fromJson calls the constructor directly; if not, it reflectively calls the
 * Kotlin defaults constructor, cached in constructorRef, so users takes its default. toJson always
 * writes the "users" name, with null when the list is null.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("users")

  private val nullableListOfUserAdapter: JsonAdapter<List<User>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
      "users")

  @Volatile
  private var constructorRef: Constructor<UserListResponse>? = null

  public override fun fromJson(reader: JsonReader): UserListResponse {
    var users: List<User>? = null
    // Bit 0 stays set while "users" is unseen, and a set bit asks the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          users = nullableListOfUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves mask0 at -1, so the reflective path runs, while {"users":null} gives
    // 0xfffffffe and a direct call with null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserListResponse(
          users = users
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserListResponse> =
          this.constructorRef ?: UserListResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          users,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: UserListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    nullableListOfUserAdapter.toJson(writer, value.users)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserListResponse").append(')') }
}
