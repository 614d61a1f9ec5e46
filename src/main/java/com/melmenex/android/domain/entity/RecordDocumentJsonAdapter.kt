/*
 * Converts RecordDocument objects to and from JSON using Moshi, mapping 23 keys onto same-named
 * properties. Reading matches each key by its index in a prebuilt options table and hands the
 * value to one shared adapter per value type, all obtained from the Moshi instance at
 * construction. Parsed values wait in locals until the object closes, then are copied onto a fresh
 * RecordDocument, so keys missing from the input keep the constructor's defaults. Writing walks
 * the same 23 keys in the same fixed order through the same adapters.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecordDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<RecordDocument>() {
  /**
   * The position of each name here is the index selectName returns, so "hearted" at position 12
   * lands in branch 12 of fromJson; adding or reordering keys means updating both places together.
   */
  val options: JsonReader.Options = JsonReader.Options.of("latest_challenge", "additional_terms",
      "block_download", "body", "body_short", "challenge_id", "children_count", "comments_count",
      "cover_url", "created_at", "featured", "featured_comment", "hearted", "hearts_count", "id",
      "interest", "large_cover_url", "pageNum", "parents_count", "tags", "title", "type", "user")

  /**
   * Adapters are looked up once per value type and reused for every key of that type; the key
   * passed is only the first field that needs it.
   */
  val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter(Challenge::class.java,
      emptySet(), "latest_challenge")

  /**
   * Shared by all nine string keys, from additional_terms through type.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "additional_terms")

  /**
   * Uses the primitive boolean type, shared by block_download, featured and hearted.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "block_download")

  /**
   * Shared by all seven integer keys, including id, pageNum and the count fields.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "challenge_id")

  val featuredCommentAdapter: JsonAdapter<FeaturedComment> =
      moshi.adapter(FeaturedComment::class.java, emptySet(), "featured_comment")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime so Moshi can choose an
   * element adapter for the tags array.
   */
  val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * Streams one JSON object into a RecordDocument, failing on a null value for any known key and
   * ignoring keys not in options.
   */
  override fun fromJson(reader: JsonReader): RecordDocument {
    // Each local stays null until its key is read, which later signals "absent" to the copy step;
    // a repeated key simply overwrites the earlier value.
    var latestChallenge: Challenge? = null
    var additionalTerms: String? = null
    var blockDownload: Boolean? = null
    var body: String? = null
    var body_short: String? = null
    var challenge_id: Int? = null
    var children_count: Int? = null
    var comments_count: Int? = null
    var cover_url: String? = null
    var created_at: String? = null
    var featured: Boolean? = null
    var featured_comment: FeaturedComment? = null
    var hearted: Boolean? = null
    var hearts_count: Int? = null
    var id: Int? = null
    var interest: String? = null
    var large_cover_url: String? = null
    var pageNum: Int? = null
    var parents_count: Int? = null
    var tags: List<String>? = null
    var title: String? = null
    var type: String? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, or -1 when the name is not one of the 23.
      when (reader.selectName(options)) {
        // A null result aborts the whole parse with the exception built by Util.unexpectedNull,
        // which names the key and the reader's current path.
        0 -> latestChallenge = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "latest_challenge", "latest_challenge", reader)
        1 -> additionalTerms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "additional_terms", "additional_terms", reader)
        2 -> blockDownload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "block_download", "block_download", reader)
        3 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        4 -> body_short = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_short",
            "body_short", reader)
        5 -> challenge_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_id",
            "challenge_id", reader)
        6 -> children_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "children_count", "children_count", reader)
        7 -> comments_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "comments_count", "comments_count", reader)
        8 -> cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url",
            "cover_url", reader)
        9 -> created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
            "created_at", reader)
        10 -> featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
            "featured", reader)
        11 -> featured_comment = featuredCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "featured_comment", "featured_comment", reader)
        12 -> hearted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearted",
            "hearted", reader)
        13 -> hearts_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hearts_count", "hearts_count", reader)
        14 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        15 -> interest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interest",
            "interest", reader)
        16 -> large_cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "large_cover_url", "large_cover_url", reader)
        17 -> pageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNum",
            "pageNum", reader)
        18 -> parents_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "parents_count", "parents_count", reader)
        19 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
            "tags", reader)
        20 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        21 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        22 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        -1 -> {
          // On -1 the name has not been consumed, so it must be skipped before skipValue discards
          // the value, including any nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must run after the loop so the reader is positioned past this object for whatever reads
    // next.
    reader.endObject()
    // The no-argument constructor supplies every property's default before the parsed values are
    // laid over it.
    return RecordDocument()
        .apply {
          // The Elvis fallback keeps the constructor default when the key was absent, e.g. input
          // with no "tags" key leaves tags as RecordDocument() set it.
          this.latest_challenge = latestChallenge ?: this.latest_challenge
          this.additional_terms = additionalTerms ?: this.additional_terms
          this.block_download = blockDownload ?: this.block_download
          this.body = body ?: this.body
          this.body_short = body_short ?: this.body_short
          this.challenge_id = challenge_id ?: this.challenge_id
          this.children_count = children_count ?: this.children_count
          this.comments_count = comments_count ?: this.comments_count
          this.cover_url = cover_url ?: this.cover_url
          this.created_at = created_at ?: this.created_at
          this.featured = featured ?: this.featured
          this.featured_comment = featured_comment ?: this.featured_comment
          this.hearted = hearted ?: this.hearted
          this.hearts_count = hearts_count ?: this.hearts_count
          this.id = id ?: this.id
          this.interest = interest ?: this.interest
          this.large_cover_url = large_cover_url ?: this.large_cover_url
          this.pageNum = pageNum ?: this.pageNum
          this.parents_count = parents_count ?: this.parents_count
          this.tags = tags ?: this.tags
          this.title = title ?: this.title
          this.type = type ?: this.type
          this.user = user ?: this.user
        }
  }

  /**
   * Writes every one of the 23 keys, in options order, regardless of which were present when the
   * object was read.
   */
  override fun toJson(writer: JsonWriter, value_: RecordDocument?) {
    // A null top-level value is rejected here; callers that need to write null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latest_challenge")
    // Each name call must directly precede its value write, or the writer's object state breaks.
    challengeAdapter.toJson(writer, value_.latest_challenge)
    writer.name("additional_terms")
    stringAdapter.toJson(writer, value_.additional_terms)
    writer.name("block_download")
    booleanAdapter.toJson(writer, value_.block_download)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("body_short")
    stringAdapter.toJson(writer, value_.body_short)
    writer.name("challenge_id")
    intAdapter.toJson(writer, value_.challenge_id)
    writer.name("children_count")
    intAdapter.toJson(writer, value_.children_count)
    writer.name("comments_count")
    intAdapter.toJson(writer, value_.comments_count)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.cover_url)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("featured")
    booleanAdapter.toJson(writer, value_.featured)
    writer.name("featured_comment")
    featuredCommentAdapter.toJson(writer, value_.featured_comment)
    writer.name("hearted")
    booleanAdapter.toJson(writer, value_.hearted)
    writer.name("hearts_count")
    intAdapter.toJson(writer, value_.hearts_count)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("interest")
    stringAdapter.toJson(writer, value_.interest)
    writer.name("large_cover_url")
    stringAdapter.toJson(writer, value_.large_cover_url)
    writer.name("pageNum")
    intAdapter.toJson(writer, value_.pageNum)
    writer.name("parents_count")
    intAdapter.toJson(writer, value_.parents_count)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(RecordDocument)" to identify this adapter in debug output.
   */
  override fun toString(): String {
    val sb = StringBuilder(63)
    return sb.append("GeneratedJsonAdapter").append("(").append("RecordDocument").append(")").
        toString()
  }
}
