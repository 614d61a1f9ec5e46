/*
 * Converts a login user JSON object to and from a LoginResponseUser using Moshi's streaming reader
 * and writer. The names table maps each JSON key to a branch in fromJson, and each branch hands
 * the value to one of the shared per-type adapters. Five values are passed to the constructor, and
 * a bitmask records which of them arrived. The other properties are assigned afterwards if their
 * key was present. When any of the five is missing, a constructor found by reflection and cached
 * in constructorRef is used instead, so the class's own defaults fill the gaps.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Abilities
import com.melmenex.android.domain.entity.NotificationCounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is only used during construction to resolve the delegate adapters, so one
 * adapter instance can be reused for many reads and writes.
 */
class LoginResponseUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginResponseUser>() {
  /**
   * selectName returns the position of a key in this list, and that position is the branch number
   * in fromJson. To add a key, append it here and add a branch with the matching index, or values
   * will land in the wrong property. The list holds 36 names, indexed 0 through 35.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth_token",
      "subscribed_users", "notification_counts", "unread_messages_count", "abilities",
      "accepted_challenges_count", "bio", "category", "cover_url", "created_at", "email",
      "favorite_records", "full_name", "header_url", "hearted_count", "id", "interests", "location",
      "portfolio_count", "portfolio_id", "portrait_url", "project_manager_id",
      "push_challenge_deadlines", "push_contributions", "push_featured", "push_featured_challenges",
      "push_hearts", "push_message_board", "push_messages", "push_remixes",
      "push_screening_room_releases", "record_types_count", "records_count", "subscription_count",
      "url", "username")

  /**
   * One String adapter serves every string property. The field name passed to Moshi only labels
   * this lookup for error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth_token")

  /**
   * Shared by subscribed_users and favorite_records. Integer::class.java gives the boxed element
   * type that a generic List needs.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
      "subscribed_users")

  private val notificationCountsAdapter: JsonAdapter<NotificationCounts> =
      moshi.adapter(NotificationCounts::class.java, emptySet(), "notification_counts")

  /**
   * The primitive int adapter serves every Int property, including unread_messages_count,
   * accepted_challenges_count and the other counts and ids.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "unread_messages_count")

  private val abilitiesAdapter: JsonAdapter<Abilities> = moshi.adapter(Abilities::class.java,
      emptySet(), "abilities")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "interests")

  /**
   * Decodes record_types_count as an object of string keys with boxed integer values.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Integer::class.java), emptySet(), "record_types_count")

  /**
   * Lazily holds the defaults-aware constructor so the reflective lookup happens at most once per
   * adapter after the first fallback. Volatile makes a reference stored by one thread visible to
   * the others.
   */
  @Volatile
  private var constructorRef: Constructor<LoginResponseUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoginResponseUser)"

  /**
   * Reads one JSON object and builds the user in three phases: collect each value into a local,
   * create the object from the five constructor values, then overwrite the settable properties
   * that were present. A JSON null for any known key throws rather than being stored. This means a
   * local that is still null can only mean its key was absent.
   */
  override fun fromJson(reader: JsonReader): LoginResponseUser {
    var authToken: String? = null
    var subscribedUsers: List<Int>? = null
    var notificationCounts: NotificationCounts? = null
    var unreadMessagesCount: Int? = 0
    var abilities: Abilities? = null
    var acceptedChallengesCount: Int? = null
    var bio: String? = null
    var category: String? = null
    var coverUrl: String? = null
    var createdAt: String? = null
    var email: String? = null
    var favoriteRecords: List<Int>? = null
    var fullName: String? = null
    var headerUrl: String? = null
    var heartedCount: Int? = null
    var id: Int? = null
    var interests: List<String>? = null
    var location: String? = null
    var portfolioCount: Int? = null
    var portfolioId: Int? = null
    var portraitUrl: String? = null
    var projectManagerId: Int? = null
    var pushChallengeDeadlines: String? = null
    var pushContributions: String? = null
    var pushFeatured: String? = null
    var pushFeaturedChallenges: String? = null
    var pushHearts: String? = null
    var pushMessageBoard: String? = null
    var pushMessages: String? = null
    var pushRemixes: String? = null
    var pushScreeningRoomReleases: String? = null
    var recordTypesCount: Map<String, Int>? = null
    var recordsCount: Int? = null
    var subscriptionCount: Int? = null
    var url: String? = null
    var username: String? = null
    // Each set bit marks a constructor parameter that has not been read yet
    var mask0 = -1
    // Fails unless the reader is positioned at the start of an object. The matching endObject call
    // after the loop consumes its closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are read again and the last value wins. For the five constructor keys, the
      // mask bit simply stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, are skipped,
          // so unknown keys do not break parsing.
          reader.skipValue()
        }
        0 -> {
          authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth_token",
              "auth_token", reader)
          // Clears bit 0 (value 1). Branches 1 to 4 clear bits 1 to 4 (values 2, 4, 8 and 16), so
          // the low five bits track the five constructor parameters.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subscribedUsers = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscribed_users", "subscribed_users", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          notificationCounts = notificationCountsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notification_counts", "notification_counts", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unreadMessagesCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unread_messages_count", "unread_messages_count", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          abilities = abilitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abilities",
              "abilities", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // Branches 5 to 35 fill properties that are set after construction and are not tracked in
        // the mask. A missing key leaves its local null, and that property then keeps whatever
        // value the new object already had.
        5 -> acceptedChallengesCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accepted_challenges_count", "accepted_challenges_count",
            reader)
        6 -> bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio",
            reader)
        7 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        8 -> coverUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cover_url", "cover_url", reader)
        9 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created_at", "created_at", reader)
        10 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        11 -> favoriteRecords = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favorite_records", "favorite_records", reader)
        12 -> fullName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("full_name", "full_name", reader)
        13 -> headerUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("header_url", "header_url", reader)
        14 -> heartedCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hearted_count", "hearted_count", reader)
        // id uses the same primitive int adapter, so a non-numeric id throws instead of being
        // coerced.
        15 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        16 -> interests = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interests", "interests", reader)
        17 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        18 -> portfolioCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("portfolio_count", "portfolio_count", reader)
        19 -> portfolioId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("portfolio_id", "portfolio_id", reader)
        20 -> portraitUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("portrait_url", "portrait_url", reader)
        21 -> projectManagerId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("project_manager_id", "project_manager_id", reader)
        22 -> pushChallengeDeadlines = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_challenge_deadlines", "push_challenge_deadlines",
            reader)
        23 -> pushContributions = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_contributions", "push_contributions", reader)
        24 -> pushFeatured = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_featured", "push_featured", reader)
        25 -> pushFeaturedChallenges = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_featured_challenges", "push_featured_challenges",
            reader)
        26 -> pushHearts = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_hearts", "push_hearts", reader)
        27 -> pushMessageBoard = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_message_board", "push_message_board", reader)
        28 -> pushMessages = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_messages", "push_messages", reader)
        29 -> pushRemixes = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_remixes", "push_remixes", reader)
        30 -> pushScreeningRoomReleases = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("push_screening_room_releases", "push_screening_room_releases",
            reader)
        // A JSON null here throws. An empty object {} is accepted and yields an empty map.
        31 -> recordTypesCount = mapOfStringIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("record_types_count", "record_types_count", reader)
        32 -> recordsCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("records_count", "records_count", reader)
        33 -> subscriptionCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscription_count", "subscription_count", reader)
        34 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        35 -> username = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("username", "username", reader)
      }
    }
    reader.endObject()
    // When all five constructor keys were read, the mask is -1 with its low five bits cleared: -1
    // - 31 = 0xffffffe0. Example: if only auth_token and abilities arrive, the mask is 0xffffffee,
    // so this test fails and the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LoginResponseUser(
          auth_token = authToken as String,
          subscribed_users = subscribedUsers as List<Int>,
          notification_counts = notificationCounts as NotificationCounts,
          unread_messages_count = unreadMessagesCount as Int,
          abilities = abilities as Abilities
          ).apply {
        // Each assignment falls back to the property's current value when the key was absent. This
        // keeps the object's own initial value instead of writing null.
        this.accepted_challenges_count = acceptedChallengesCount ?:
            this.accepted_challenges_count
        this.bio = bio ?: this.bio
        this.category = category ?: this.category
        this.cover_url = coverUrl ?: this.cover_url
        this.created_at = createdAt ?: this.created_at
        this.email = email ?: this.email
        this.favorite_records = favoriteRecords ?: this.favorite_records
        this.full_name = fullName ?: this.full_name
        this.header_url = headerUrl ?: this.header_url
        this.hearted_count = heartedCount ?: this.hearted_count
        this.id = id ?: this.id
        this.interests = interests ?: this.interests
        this.location = location ?: this.location
        this.portfolio_count = portfolioCount ?: this.portfolio_count
        this.portfolio_id = portfolioId ?: this.portfolio_id
        this.portrait_url = portraitUrl ?: this.portrait_url
        this.project_manager_id = projectManagerId ?: this.project_manager_id
        this.push_challenge_deadlines = pushChallengeDeadlines ?:
            this.push_challenge_deadlines
        this.push_contributions = pushContributions ?: this.push_contributions
        this.push_featured = pushFeatured ?: this.push_featured
        this.push_featured_challenges = pushFeaturedChallenges ?: this.push_featured_challenges
        this.push_hearts = pushHearts ?: this.push_hearts
        this.push_message_board = pushMessageBoard ?: this.push_message_board
        this.push_messages = pushMessages ?: this.push_messages
        this.push_remixes = pushRemixes ?: this.push_remixes
        this.push_screening_room_releases = pushScreeningRoomReleases ?:
            this.push_screening_room_releases
        this.record_types_count = recordTypesCount ?: this.record_types_count
        this.records_count = recordsCount ?: this.records_count
        this.subscription_count = subscriptionCount ?: this.subscription_count
        this.url = url ?: this.url
        this.username = username ?: this.username
      }
    }
    // Reflection fallback starts here
    var localConstructor: Constructor<LoginResponseUser>? = this.constructorRef
    // Another thread may run this lookup at the same time. Each finds the same constructor, so
    // whichever store comes last simply replaces an equal reference.
    if (localConstructor == null) {
      // Asks for the constructor that takes the five parameters, an int mask and a marker. Kotlin
      // emits this form for classes with default arguments: each parameter whose mask bit is still
      // set receives its declared default instead of the passed value.
      localConstructor = LoginResponseUser::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          NotificationCounts::class.java,
          Int::class.javaPrimitiveType,
          Abilities::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Published only after the lookup succeeds. If getDeclaredConstructor throws, nothing is
      // cached and the next fallback tries again.
      this.constructorRef = localConstructor
    }
    // Absent values are passed as null and ignored because their bits remain set. For an empty
    // object the mask stays -1, so all five parameters take their defaults. The trailing null
    // fills the marker slot.
    val `result` = localConstructor.newInstance(
        authToken,
        subscribedUsers,
        notificationCounts,
        unreadMessagesCount,
        abilities,
        mask0,
        null
    )
    // Applies the same keep-if-absent rule as the direct path. The two lists of assignments must
    // stay in step when a property is added.
    result.accepted_challenges_count = acceptedChallengesCount ?:
        result.accepted_challenges_count
    result.bio = bio ?: result.bio
    result.category = category ?: result.category
    result.cover_url = coverUrl ?: result.cover_url
    result.created_at = createdAt ?: result.created_at
    result.email = email ?: result.email
    result.favorite_records = favoriteRecords ?: result.favorite_records
    result.full_name = fullName ?: result.full_name
    result.header_url = headerUrl ?: result.header_url
    result.hearted_count = heartedCount ?: result.hearted_count
    result.id = id ?: result.id
    result.interests = interests ?: result.interests
    result.location = location ?: result.location
    result.portfolio_count = portfolioCount ?: result.portfolio_count
    result.portfolio_id = portfolioId ?: result.portfolio_id
    result.portrait_url = portraitUrl ?: result.portrait_url
    result.project_manager_id = projectManagerId ?: result.project_manager_id
    result.push_challenge_deadlines = pushChallengeDeadlines ?: result.push_challenge_deadlines
    result.push_contributions = pushContributions ?: result.push_contributions
    result.push_featured = pushFeatured ?: result.push_featured
    result.push_featured_challenges = pushFeaturedChallenges ?: result.push_featured_challenges
    result.push_hearts = pushHearts ?: result.push_hearts
    result.push_message_board = pushMessageBoard ?: result.push_message_board
    result.push_messages = pushMessages ?: result.push_messages
    result.push_remixes = pushRemixes ?: result.push_remixes
    result.push_screening_room_releases = pushScreeningRoomReleases ?:
        result.push_screening_room_releases
    result.record_types_count = recordTypesCount ?: result.record_types_count
    result.records_count = recordsCount ?: result.records_count
    result.subscription_count = subscriptionCount ?: result.subscription_count
    result.url = url ?: result.url
    result.username = username ?: result.username
    // The result comes from the reflective constructor, so it holds defaults for the missing
    // constructor values and parsed values for everything else.
    return result
  }

  /**
   * Writes every one of the 36 keys in the same order as the names table, even when a value is
   * empty. Each value goes through the same shared adapter used for reading. The output can
   * therefore be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: LoginResponseUser?) {
    // This adapter does not accept a null root value. A caller that needs a JSON null has to wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each writer.name call must be followed by exactly one value write, or the writer rejects the
    // next name.
    writer.beginObject()
    writer.name("auth_token")
    stringAdapter.toJson(writer, value.auth_token)
    writer.name("subscribed_users")
    listOfIntAdapter.toJson(writer, value.subscribed_users)
    writer.name("notification_counts")
    notificationCountsAdapter.toJson(writer, value.notification_counts)
    writer.name("unread_messages_count")
    intAdapter.toJson(writer, value.unread_messages_count)
    writer.name("abilities")
    abilitiesAdapter.toJson(writer, value.abilities)
    writer.name("accepted_challenges_count")
    intAdapter.toJson(writer, value.accepted_challenges_count)
    writer.name("bio")
    stringAdapter.toJson(writer, value.bio)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value.cover_url)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.created_at)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("favorite_records")
    listOfIntAdapter.toJson(writer, value.favorite_records)
    writer.name("full_name")
    stringAdapter.toJson(writer, value.full_name)
    writer.name("header_url")
    stringAdapter.toJson(writer, value.header_url)
    writer.name("hearted_count")
    intAdapter.toJson(writer, value.hearted_count)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("interests")
    listOfStringAdapter.toJson(writer, value.interests)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("portfolio_count")
    intAdapter.toJson(writer, value.portfolio_count)
    writer.name("portfolio_id")
    intAdapter.toJson(writer, value.portfolio_id)
    writer.name("portrait_url")
    stringAdapter.toJson(writer, value.portrait_url)
    writer.name("project_manager_id")
    intAdapter.toJson(writer, value.project_manager_id)
    writer.name("push_challenge_deadlines")
    stringAdapter.toJson(writer, value.push_challenge_deadlines)
    writer.name("push_contributions")
    stringAdapter.toJson(writer, value.push_contributions)
    writer.name("push_featured")
    stringAdapter.toJson(writer, value.push_featured)
    writer.name("push_featured_challenges")
    stringAdapter.toJson(writer, value.push_featured_challenges)
    writer.name("push_hearts")
    stringAdapter.toJson(writer, value.push_hearts)
    writer.name("push_message_board")
    stringAdapter.toJson(writer, value.push_message_board)
    writer.name("push_messages")
    stringAdapter.toJson(writer, value.push_messages)
    writer.name("push_remixes")
    stringAdapter.toJson(writer, value.push_remixes)
    writer.name("push_screening_room_releases")
    stringAdapter.toJson(writer, value.push_screening_room_releases)
    writer.name("record_types_count")
    mapOfStringIntAdapter.toJson(writer, value.record_types_count)
    writer.name("records_count")
    intAdapter.toJson(writer, value.records_count)
    writer.name("subscription_count")
    intAdapter.toJson(writer, value.subscription_count)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    // Closes the object opened by beginObject. Together they produce a single JSON object per
    // call.
    writer.endObject()
  }
}
