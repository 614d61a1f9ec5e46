/*
 * Converts between JSON objects and RegistrationResponseUser by hand, with Moshi. Construction
 * asks Moshi for one delegate adapter per value type, and both directions share them. fromJson
 * matches each incoming key against a fixed options table, decodes the value into a nullable local
 * and then copies the values that were present onto a freshly constructed instance. toJson writes
 * every property in the same key order. A key that is present with a JSON null is rejected,
 * whereas an absent key simply leaves the instance's default, and the adapter keeps no per-call
 * state between reads or writes.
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

/**
 * Moshi is used only during construction to resolve the delegate adapters; it is not kept as a
 * field.
 */
class RegistrationResponseUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationResponseUser>() {
  /**
   * Key order here fixes the integers that selectName returns: position 0 is abilities and 35 is
   * username, and each when branch in fromJson depends on that numbering, so inserting or
   * reordering a key means renumbering the branches too; names not in the table yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abilities", "auth_token",
      "notification_counts", "subscribed_users", "unread_messages_count",
      "accepted_challenges_count", "bio", "category", "cover_url", "created_at", "email",
      "favorite_records", "full_name", "header_url", "hearted_count", "id", "interests", "location",
      "portfolio_count", "portfolio_id", "portrait_url", "project_manager_id",
      "push_challenge_deadlines", "push_contributions", "push_featured",
      "push_featured_challenges", "push_hearts", "push_message_board", "push_messages",
      "push_remixes", "push_screening_room_releases", "record_types_count", "records_count",
      "subscription_count", "url", "username")

  /**
   * The trailing string only labels the property in Moshi's diagnostics; the adapter itself is
   * chosen by the type and the empty annotation set.
   */
  private val abilitiesAdapter: JsonAdapter<Abilities> = moshi.adapter(Abilities::class.java,
      emptySet(), "abilities")

  /**
   * Although labelled auth_token, this single adapter serves every String property, both when
   * reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth_token")

  private val notificationCountsAdapter: JsonAdapter<NotificationCounts> =
      moshi.adapter(NotificationCounts::class.java, emptySet(), "notification_counts")

  /**
   * javaObjectType gives the boxed Integer class, which a generic List element type needs; this
   * adapter is shared by subscribed_users and favorite_records.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "subscribed_users")

  /**
   * Here Int::class.java is the primitive int type; the same adapter decodes and encodes all nine
   * integer properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unread_messages_count")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "interests")

  /**
   * Handles record_types_count as a JSON object whose member names become the map keys and whose
   * numeric values become boxed Int values.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "record_types_count")

  /**
   * Gives the adapter a readable name when it is printed, for example in logs or error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(RegistrationResponseUser)"

  /**
   * Reads one JSON object that must start at the reader's current position, since beginObject
   * throws otherwise; a successful read always returns a new instance, never null.
   */
  override fun fromJson(reader: JsonReader): RegistrationResponseUser {
    reader.beginObject()
    // A null local means the key has not been seen yet; after a successful read of its key it is
    // never null, because each branch rejects a JSON null.
    var abilities: Abilities? = null
    var authToken: String? = null
    var notificationCounts: NotificationCounts? = null
    var subscribedUsers: List<Int>? = null
    var unreadMessagesCount: Int? = null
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
    // Keys may arrive in any order, and if a key repeats, the later value overwrites the earlier
    // local, so two id entries of 1 then 2 yield id 2.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Util.unexpectedNull builds a JsonDataException naming the property, the JSON key and the
        // reader path, so an explicit null such as bio set to null fails the whole read instead of
        // falling back to the default.
        0 -> abilities = abilitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abilities",
            "abilities", reader)
        1 -> authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth_token",
            "auth_token", reader)
        2 -> notificationCounts = notificationCountsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notification_counts", "notification_counts", reader)
        3 -> subscribedUsers = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscribed_users", "subscribed_users", reader)
        4 -> unreadMessagesCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unread_messages_count", "unread_messages_count", reader)
        5 -> acceptedChallengesCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accepted_challenges_count", "accepted_challenges_count",
                reader)
        6 -> bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
        7 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        8 -> coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url",
            "cover_url", reader)
        9 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
            "created_at", reader)
        10 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        11 -> favoriteRecords = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favorite_records", "favorite_records", reader)
        12 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full_name",
            "full_name", reader)
        13 -> headerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_url",
            "header_url", reader)
        14 -> heartedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearted_count",
            "hearted_count", reader)
        15 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        16 -> interests = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interests", "interests", reader)
        17 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        18 -> portfolioCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("portfolio_count", "portfolio_count", reader)
        19 -> portfolioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolio_id",
            "portfolio_id", reader)
        20 -> portraitUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait_url",
            "portrait_url", reader)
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
            throw Util.unexpectedNull("push_featured_challenges", "push_featured_challenges", reader)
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
        31 -> recordTypesCount = mapOfStringIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("record_types_count", "record_types_count", reader)
        32 -> recordsCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("records_count", "records_count", reader)
        33 -> subscriptionCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscription_count", "subscription_count", reader)
        34 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        35 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName; without it the reader would still be on the unknown
          // value and the next selectName call would fail.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is left just past this object, ready for
    // whatever encloses it.
    reader.endObject()
    // Properties missing from the JSON keep the defaults of a fresh instance.
    return RegistrationResponseUser().apply {
      // Each property takes the decoded value when its key was present and otherwise keeps what
      // the no-argument constructor assigned; for example, a payload with only username leaves the
      // other 35 properties at their constructor defaults.
      this.abilities = abilities ?: this.abilities
      this.auth_token = authToken ?: this.auth_token
      this.notification_counts = notificationCounts ?: this.notification_counts
      this.subscribed_users = subscribedUsers ?: this.subscribed_users
      this.unread_messages_count = unreadMessagesCount ?: this.unread_messages_count
      this.accepted_challenges_count = acceptedChallengesCount ?: this.accepted_challenges_count
      this.bio = bio ?: this.bio
      this.category = category ?: this.category
      this.cover_url = coverUrl ?: this.cover_url
      this.created_at = createdAt ?: this.created_at
      this.email = email ?: this.email
      this.favorite_records = favoriteRecords ?: this.favorite_records
      this.full_name = fullName ?: this.full_name
      this.header_url = headerUrl ?: this.header_url
      this.hearted_count = heartedCount ?: this.hearted_count
      // id is decoded like any other integer, so a payload without an id is not an error here.
      this.id = id ?: this.id
      this.interests = interests ?: this.interests
      this.location = location ?: this.location
      this.portfolio_count = portfolioCount ?: this.portfolio_count
      this.portfolio_id = portfolioId ?: this.portfolio_id
      this.portrait_url = portraitUrl ?: this.portrait_url
      this.project_manager_id = projectManagerId ?: this.project_manager_id
      this.push_challenge_deadlines = pushChallengeDeadlines ?: this.push_challenge_deadlines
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

  /**
   * Writes all 36 keys on each call, in the same order as the options table, handing each value to
   * the adapter chosen for its type.
   */
  override fun toJson(writer: JsonWriter, value_: RegistrationResponseUser?) {
    // Throwing before beginObject leaves the writer untouched when there is no value to write.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // No key is skipped for a null property; how a null property value is written is left to the
    // delegate adapter that receives it.
    writer.beginObject()
    writer.name("abilities")
    abilitiesAdapter.toJson(writer, value_.abilities)
    writer.name("auth_token")
    stringAdapter.toJson(writer, value_.auth_token)
    writer.name("notification_counts")
    notificationCountsAdapter.toJson(writer, value_.notification_counts)
    writer.name("subscribed_users")
    listOfIntAdapter.toJson(writer, value_.subscribed_users)
    writer.name("unread_messages_count")
    intAdapter.toJson(writer, value_.unread_messages_count)
    writer.name("accepted_challenges_count")
    intAdapter.toJson(writer, value_.accepted_challenges_count)
    writer.name("bio")
    stringAdapter.toJson(writer, value_.bio)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.cover_url)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("favorite_records")
    listOfIntAdapter.toJson(writer, value_.favorite_records)
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.full_name)
    writer.name("header_url")
    stringAdapter.toJson(writer, value_.header_url)
    writer.name("hearted_count")
    intAdapter.toJson(writer, value_.hearted_count)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("interests")
    listOfStringAdapter.toJson(writer, value_.interests)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("portfolio_count")
    intAdapter.toJson(writer, value_.portfolio_count)
    writer.name("portfolio_id")
    intAdapter.toJson(writer, value_.portfolio_id)
    writer.name("portrait_url")
    stringAdapter.toJson(writer, value_.portrait_url)
    writer.name("project_manager_id")
    intAdapter.toJson(writer, value_.project_manager_id)
    writer.name("push_challenge_deadlines")
    stringAdapter.toJson(writer, value_.push_challenge_deadlines)
    writer.name("push_contributions")
    stringAdapter.toJson(writer, value_.push_contributions)
    writer.name("push_featured")
    stringAdapter.toJson(writer, value_.push_featured)
    writer.name("push_featured_challenges")
    stringAdapter.toJson(writer, value_.push_featured_challenges)
    writer.name("push_hearts")
    stringAdapter.toJson(writer, value_.push_hearts)
    writer.name("push_message_board")
    stringAdapter.toJson(writer, value_.push_message_board)
    writer.name("push_messages")
    stringAdapter.toJson(writer, value_.push_messages)
    writer.name("push_remixes")
    stringAdapter.toJson(writer, value_.push_remixes)
    writer.name("push_screening_room_releases")
    stringAdapter.toJson(writer, value_.push_screening_room_releases)
    writer.name("record_types_count")
    // The map is written as a nested JSON object with one member per entry.
    mapOfStringIntAdapter.toJson(writer, value_.record_types_count)
    writer.name("records_count")
    intAdapter.toJson(writer, value_.records_count)
    writer.name("subscription_count")
    intAdapter.toJson(writer, value_.subscription_count)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    // Closes the object opened by beginObject; this succeeds only if every name written above was
    // followed by exactly one value.
    writer.endObject()
  }
}
