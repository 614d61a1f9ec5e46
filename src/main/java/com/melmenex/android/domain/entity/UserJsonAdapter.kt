/*
 * Converts between JSON objects and `User` values for Moshi, with one shared adapter per value
 * type doing the nested reads and writes. `fromJson` walks the object's keys and matches each
 * against a fixed name table. It stores the decoded value in a local and clears that key's bit in
 * a 32-bit mask. If every key was seen it calls `User`'s constructor directly; otherwise it passes
 * the locals and the mask to a constructor found by reflection, cached in a volatile field, so
 * each missing key takes its declared default. `toJson` writes all 31 keys back in the table's
 * order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The nested adapters are resolved once here from the given `Moshi`, so every `fromJson` and
 * `toJson` call reuses them.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name here is both the branch number `selectName` returns in `fromJson`
   * and the bit it clears in `mask0`. For example, "email" is index 16 and clears 0x00010000.
   * Names, branches and bits must stay in step when a key is added or reordered.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "project_manager_id",
      "username",
      "full_name",
      "url",
      "portrait_url",
      "header_url",
      "location",
      "records_count",
      "created_at",
      "bio",
      "portfolio_id",
      "portfolio_count",
      "category",
      "interests",
      "hearted_count",
      "email",
      "subscription_count",
      "push_hearts",
      "push_messages",
      "push_remixes",
      "push_contributions",
      "push_challenge_deadlines",
      "push_featured_challenges",
      "push_message_board",
      "push_screening_room_releases",
      "push_featured",
      "record_types_count",
      "accepted_challenges_count",
      "favorite_records",
      "cover_url")

  /**
   * Shared by every Int key, not just "id", which is only the first key that uses it; it handles
   * the primitive int type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Used for "interests" only; the element type is part of the requested type, so Moshi builds a
   * list-of-String adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "interests")

  /**
   * The value type is the boxed Integer because a generic type argument cannot be primitive.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "record_types_count")

  /**
   * Boxed Integer elements for the same reason as the map adapter above.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "favorite_records")

  /**
   * Null until the first `fromJson` call that has a missing key. Concurrent first calls may each
   * look up the constructor and store it; every lookup yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Reads exactly one JSON object and builds a `User` from it. Key order in the input does not
   * matter. A JSON null for any known key throws instead of using a default, whereas an absent key
   * is left to the constructor's default through the mask.
   */
  override fun fromJson(reader: JsonReader): User {
    // These starting values only fill the slot; whether a key was seen is read from `mask0`, so a
    // real 0 in the JSON is told apart from a missing "id".
    var id: Int = 0
    var project_manager_id: Int = 0
    var username: String? = null
    var full_name: String? = null
    var url: String? = null
    var portrait_url: String? = null
    var header_url: String? = null
    var location: String? = null
    var records_count: Int = 0
    var created_at: String? = null
    var bio: String? = null
    var portfolio_id: Int = 0
    var portfolio_count: Int = 0
    var category: String? = null
    var interests: List<String>? = null
    var hearted_count: Int = 0
    var email: String? = null
    var subscription_count: Int = 0
    var push_hearts: String? = null
    var push_messages: String? = null
    var push_remixes: String? = null
    var push_contributions: String? = null
    var push_challenge_deadlines: String? = null
    var push_featured_challenges: String? = null
    var push_message_board: String? = null
    var push_screening_room_releases: String? = null
    var push_featured: String? = null
    var record_types_count: Map<String, Int>? = null
    var accepted_challenges_count: Int = 0
    var favorite_records: List<Int>? = null
    var cover_url: String? = null
    // -1 has all 32 bits set, meaning nothing seen yet; bit i stands for the name at index i of
    // `options`.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one and its bit simply
      // stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          // Each branch follows this pattern: decode, throw the exception built by
          // `Util.unexpectedNull` (naming the key) on a JSON null, then clear the key's bit, here
          // bit 0.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          project_manager_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project_manager_id", "project_manager_id",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          full_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full_name",
              "full_name", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          portrait_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait_url",
              "portrait_url", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          header_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_url",
              "header_url", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          records_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records_count",
              "records_count", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
              "created_at", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          portfolio_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolio_id",
              "portfolio_id", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          portfolio_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolio_count",
              "portfolio_count", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          interests = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interests",
              "interests", reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          hearted_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearted_count",
              "hearted_count", reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          subscription_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription_count",
              "subscription_count", reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          push_hearts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_hearts",
              "push_hearts", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          push_messages = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_messages",
              "push_messages", reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          push_remixes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_remixes",
              "push_remixes", reader)
          mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
          push_contributions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_contributions",
              "push_contributions", reader)
          mask0 = mask0 and 0x00200000.inv()
        }
        22 -> {
          push_challenge_deadlines = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_challenge_deadlines",
              "push_challenge_deadlines", reader)
          mask0 = mask0 and 0x00400000.inv()
        }
        23 -> {
          push_featured_challenges = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_featured_challenges",
              "push_featured_challenges", reader)
          mask0 = mask0 and 0x00800000.inv()
        }
        24 -> {
          push_message_board = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_message_board",
              "push_message_board", reader)
          mask0 = mask0 and 0x01000000.inv()
        }
        25 -> {
          push_screening_room_releases = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("push_screening_room_releases",
              "push_screening_room_releases", reader)
          mask0 = mask0 and 0x02000000.inv()
        }
        26 -> {
          push_featured = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_featured",
              "push_featured", reader)
          mask0 = mask0 and 0x04000000.inv()
        }
        27 -> {
          record_types_count = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record_types_count",
              "record_types_count", reader)
          mask0 = mask0 and 0x08000000.inv()
        }
        28 -> {
          accepted_challenges_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted_challenges_count",
              "accepted_challenges_count", reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          favorite_records = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite_records",
              "favorite_records", reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url",
              "cover_url", reader)
          // Bit 30 belongs to the last name, so bit 31 is never cleared by any branch.
          mask0 = mask0 and 0x40000000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; until this call the reader is still inside the object.
    reader.endObject()
    // All 31 fields present: only the unused top bit is still set.
    return if (mask0 == 0x80000000.toInt()) {
      // Each `!!` holds here because a bit is cleared only right after its local got a non-null
      // value, and this branch needs every bit cleared.
      User(
          id = id,
          project_manager_id = project_manager_id,
          username = username!!,
          full_name = full_name!!,
          url = url!!,
          portrait_url = portrait_url!!,
          header_url = header_url!!,
          location = location!!,
          records_count = records_count,
          created_at = created_at!!,
          bio = bio!!,
          portfolio_id = portfolio_id,
          portfolio_count = portfolio_count,
          category = category!!,
          interests = interests!!,
          hearted_count = hearted_count,
          email = email!!,
          subscription_count = subscription_count,
          push_hearts = push_hearts!!,
          push_messages = push_messages!!,
          push_remixes = push_remixes!!,
          push_contributions = push_contributions!!,
          push_challenge_deadlines = push_challenge_deadlines!!,
          push_featured_challenges = push_featured_challenges!!,
          push_message_board = push_message_board!!,
          push_screening_room_releases = push_screening_room_releases!!,
          push_featured = push_featured!!,
          record_types_count = record_types_count!!,
          accepted_challenges_count = accepted_challenges_count,
          favorite_records = favorite_records!!,
          cover_url = cover_url!!
      )
    } else {
      // Reads the volatile field once so the null check and the use see the same value.
      val localConstructorRef = constructorRef
      val constructorToUse = if (localConstructorRef == null) {
        // Looks up the constructor Kotlin generates for default arguments. It takes the 31
        // parameters in declaration order, then an int bitmask and a marker parameter that only
        // keeps its signature distinct.
        val constructor = User::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.String::class.java, Int::class.javaPrimitiveType, kotlin.String::class.java,
            kotlin.String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            kotlin.String::class.java, List::class.java, Int::class.javaPrimitiveType,
            kotlin.String::class.java, Int::class.javaPrimitiveType, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, Map::class.java,
            Int::class.javaPrimitiveType, List::class.java, kotlin.String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Caches the lookup so later calls with missing keys skip the reflection search.
        this.constructorRef = constructor
        constructor
      } else {
        localConstructorRef
      }
      // Each bit still set in `mask0` makes the constructor ignore the passed placeholder and use
      // that parameter's default. For example, with only "email" absent, `mask0` is 0x80010000, so
      // `email` gets its default while the other 30 values are used as read. The marker argument
      // is passed as null.
      constructorToUse.newInstance(
          id,
          project_manager_id,
          username,
          full_name,
          url,
          portrait_url,
          header_url,
          location,
          records_count,
          created_at,
          bio,
          portfolio_id,
          portfolio_count,
          category,
          interests,
          hearted_count,
          email,
          subscription_count,
          push_hearts,
          push_messages,
          push_remixes,
          push_contributions,
          push_challenge_deadlines,
          push_featured_challenges,
          push_message_board,
          push_screening_room_releases,
          push_featured,
          record_types_count,
          accepted_challenges_count,
          favorite_records,
          cover_url,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property of a non-null `User` as one JSON object, always all 31 keys, even where
   * `fromJson` would have accepted the key missing.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      // A null top-level value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the `options` table.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("project_manager_id")
    intAdapter.toJson(writer, value.project_manager_id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("full_name")
    stringAdapter.toJson(writer, value.full_name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("portrait_url")
    stringAdapter.toJson(writer, value.portrait_url)
    writer.name("header_url")
    stringAdapter.toJson(writer, value.header_url)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("records_count")
    intAdapter.toJson(writer, value.records_count)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.created_at)
    writer.name("bio")
    stringAdapter.toJson(writer, value.bio)
    writer.name("portfolio_id")
    intAdapter.toJson(writer, value.portfolio_id)
    writer.name("portfolio_count")
    intAdapter.toJson(writer, value.portfolio_count)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("interests")
    listOfStringAdapter.toJson(writer, value.interests)
    writer.name("hearted_count")
    intAdapter.toJson(writer, value.hearted_count)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("subscription_count")
    intAdapter.toJson(writer, value.subscription_count)
    writer.name("push_hearts")
    stringAdapter.toJson(writer, value.push_hearts)
    writer.name("push_messages")
    stringAdapter.toJson(writer, value.push_messages)
    writer.name("push_remixes")
    stringAdapter.toJson(writer, value.push_remixes)
    writer.name("push_contributions")
    stringAdapter.toJson(writer, value.push_contributions)
    writer.name("push_challenge_deadlines")
    stringAdapter.toJson(writer, value.push_challenge_deadlines)
    writer.name("push_featured_challenges")
    stringAdapter.toJson(writer, value.push_featured_challenges)
    writer.name("push_message_board")
    stringAdapter.toJson(writer, value.push_message_board)
    writer.name("push_screening_room_releases")
    stringAdapter.toJson(writer, value.push_screening_room_releases)
    writer.name("push_featured")
    stringAdapter.toJson(writer, value.push_featured)
    writer.name("record_types_count")
    mapOfStringIntAdapter.toJson(writer, value.record_types_count)
    writer.name("accepted_challenges_count")
    intAdapter.toJson(writer, value.accepted_challenges_count)
    writer.name("favorite_records")
    listOfIntAdapter.toJson(writer, value.favorite_records)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value.cover_url)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable name in debugging output.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
