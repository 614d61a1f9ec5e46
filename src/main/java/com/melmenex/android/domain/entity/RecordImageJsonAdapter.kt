/*
 * Converts RecordImage objects to and from JSON objects with Moshi. The constructor fetches one
 * Moshi adapter per property type, and fromJson and toJson reuse those adapters on every call.
 * fromJson matches each key against a fixed option list. It then builds RecordImage through its
 * two-argument constructor, or through a reflected constructor that applies defaults when height
 * or width is missing. After that it assigns every other property that was present. toJson writes
 * all twenty-five names in the option list's order from the object's current properties. An
 * explicit JSON null for any known name throws instead of being stored.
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
 * Moshi adapter for [RecordImage].
 */
class RecordImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordImage>() {

    /**
     * selectName returns a name's position in this list, so the order must match the numbered
     * branches in fromJson. Adding or reordering a name means renumbering those branches. Entries
     * are compared with the JSON keys exactly as written, so the camel-case pageNum entry is
     * matched literally.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
        "width",
        "latest_challenge",
        "additional_terms",
        "block_download",
        "body",
        "body_short",
        "challenge_id",
        "children_count",
        "comments_count",
        "cover_url",
        "created_at",
        "featured",
        "featured_comment",
        "hearted",
        "hearts_count",
        "id",
        "interest",
        "large_cover_url",
        "pageNum",
        "parents_count",
        "tags",
        "title",
        "type",
        "user"
    )

    /**
     * Shared by every Int property: height, width, the counts, the ids and pageNum. The third
     * argument names only the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "height"
    )
    private val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter(
        Challenge::class.java, emptySet(), "latest_challenge"
    )
    /**
     * Shared by all String properties, from additional_terms through type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "additional_terms"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "block_download"
    )
    private val featuredCommentAdapter: JsonAdapter<FeaturedComment> = moshi.adapter(
        FeaturedComment::class.java, emptySet(), "featured_comment"
    )
    /**
     * Built for the parameterized type List<String>, because the erased List class alone would
     * lose the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java, emptySet(), "user"
    )

    @Volatile
    private var constructorRef: Constructor<RecordImage>? = null

    /**
     * Returns a RecordImage or throws; it never returns null itself. A duplicate key is read
     * again, and its last value wins.
     */
    override fun fromJson(reader: JsonReader): RecordImage? {
        // height and width start at 0 rather than null, so the reflective call below can pass them
        // as primitive ints when the JSON omits them. The mask then makes the constructor ignore
        // that 0 and use its own default.
        var height: Int? = 0
        var width: Int? = 0
        // The remaining locals stay null unless their key appears, and null later means the
        // constructor's value is kept.
        var challenge: Challenge? = null
        var additionalTerms: String? = null
        var blockDownload: Boolean? = null
        var body: String? = null
        var bodyShort: String? = null
        var challengeId: Int? = null
        var childrenCount: Int? = null
        var commentsCount: Int? = null
        var coverUrl: String? = null
        var createdAt: String? = null
        var featured: Boolean? = null
        var featuredComment: FeaturedComment? = null
        var hearted: Boolean? = null
        var heartsCount: Int? = null
        var id: Int? = null
        var interest: String? = null
        var largeCoverUrl: String? = null
        var pageNum: Int? = null
        var parentsCount: Int? = null
        var tags: List<String>? = null
        var title: String? = null
        var type: String? = null
        var user: User? = null
        reader.beginObject()
        // Each cleared bit marks a constructor parameter that was read from the JSON.
        var anyMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    height = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than treated as an absent key.
                    if (height == null) throw Util.unexpectedNull("height", "height", reader)
                    // Clears bit 0 to record that height was supplied.
                    anyMask = anyMask and 1.inv()
                }
                1 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) throw Util.unexpectedNull("width", "width", reader)
                    // Clears bit 1. With both keys present the mask becomes -1 with its two low
                    // bits cleared, which is -4.
                    anyMask = anyMask and 2.inv()
                }
                2 -> {
                    challenge = challengeAdapter.fromJson(reader)
                    // Properties outside the constructor leave the mask alone; they are applied
                    // after construction.
                    if (challenge == null) throw Util.unexpectedNull("latest_challenge", "latest_challenge", reader)
                }
                3 -> {
                    additionalTerms = stringAdapter.fromJson(reader)
                    if (additionalTerms == null) throw Util.unexpectedNull("additional_terms", "additional_terms", reader)
                }
                4 -> {
                    blockDownload = booleanAdapter.fromJson(reader)
                    if (blockDownload == null) throw Util.unexpectedNull("block_download", "block_download", reader)
                }
                5 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) throw Util.unexpectedNull("body", "body", reader)
                }
                6 -> {
                    bodyShort = stringAdapter.fromJson(reader)
                    if (bodyShort == null) throw Util.unexpectedNull("body_short", "body_short", reader)
                }
                7 -> {
                    challengeId = intAdapter.fromJson(reader)
                    if (challengeId == null) throw Util.unexpectedNull("challenge_id", "challenge_id", reader)
                }
                8 -> {
                    childrenCount = intAdapter.fromJson(reader)
                    if (childrenCount == null) throw Util.unexpectedNull("children_count", "children_count", reader)
                }
                9 -> {
                    commentsCount = intAdapter.fromJson(reader)
                    if (commentsCount == null) throw Util.unexpectedNull("comments_count", "comments_count", reader)
                }
                10 -> {
                    coverUrl = stringAdapter.fromJson(reader)
                    if (coverUrl == null) throw Util.unexpectedNull("cover_url", "cover_url", reader)
                }
                11 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) throw Util.unexpectedNull("created_at", "created_at", reader)
                }
                12 -> {
                    featured = booleanAdapter.fromJson(reader)
                    if (featured == null) throw Util.unexpectedNull("featured", "featured", reader)
                }
                13 -> {
                    featuredComment = featuredCommentAdapter.fromJson(reader)
                    if (featuredComment == null) throw Util.unexpectedNull("featured_comment", "featured_comment", reader)
                }
                14 -> {
                    hearted = booleanAdapter.fromJson(reader)
                    if (hearted == null) throw Util.unexpectedNull("hearted", "hearted", reader)
                }
                15 -> {
                    heartsCount = intAdapter.fromJson(reader)
                    if (heartsCount == null) throw Util.unexpectedNull("hearts_count", "hearts_count", reader)
                }
                16 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                17 -> {
                    interest = stringAdapter.fromJson(reader)
                    if (interest == null) throw Util.unexpectedNull("interest", "interest", reader)
                }
                18 -> {
                    largeCoverUrl = stringAdapter.fromJson(reader)
                    if (largeCoverUrl == null) throw Util.unexpectedNull("large_cover_url", "large_cover_url", reader)
                }
                19 -> {
                    pageNum = intAdapter.fromJson(reader)
                    if (pageNum == null) throw Util.unexpectedNull("pageNum", "pageNum", reader)
                }
                20 -> {
                    parentsCount = intAdapter.fromJson(reader)
                    if (parentsCount == null) throw Util.unexpectedNull("parents_count", "parents_count", reader)
                }
                21 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                    if (tags == null) throw Util.unexpectedNull("tags", "tags", reader)
                }
                22 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                23 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                24 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        val result: RecordImage
        // -4 means both constructor arguments came from the JSON, so the plain constructor is
        // enough. For example, JSON with only width leaves the mask at -3 with bit 0 still set, so
        // the else branch runs and height gets its default.
        if (anyMask == -4) {
            result = RecordImage(height!!, width!!)
        } else {
            // Looks up the constructor that takes height, width, an int default mask and the
            // marker type, and caches it in constructorRef.
            @Suppress("DEPRECATION")
            val ref = constructorRef
                ?: RecordImage::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Passes the collected values, the mask whose set bits flag missing arguments, and
            // null for the marker parameter.
            result = ref.newInstance(height, width, anyMask, null)
        }
        // Each property keeps the value construction gave it unless the JSON supplied one. Because
        // of the null checks above, null here only means the key was absent.
        result.latest_challenge = challenge ?: result.latest_challenge
        result.additional_terms = additionalTerms ?: result.additional_terms
        result.block_download = blockDownload ?: result.block_download
        result.body = body ?: result.body
        result.body_short = bodyShort ?: result.body_short
        result.challenge_id = challengeId ?: result.challenge_id
        result.children_count = childrenCount ?: result.children_count
        result.comments_count = commentsCount ?: result.comments_count
        result.cover_url = coverUrl ?: result.cover_url
        result.created_at = createdAt ?: result.created_at
        result.featured = featured ?: result.featured
        result.featured_comment = featuredComment ?: result.featured_comment
        result.hearted = hearted ?: result.hearted
        result.hearts_count = heartsCount ?: result.hearts_count
        result.id = id ?: result.id
        result.interest = interest ?: result.interest
        result.large_cover_url = largeCoverUrl ?: result.large_cover_url
        result.pageNum = pageNum ?: result.pageNum
        result.parents_count = parentsCount ?: result.parents_count
        result.tags = tags ?: result.tags
        result.title = title ?: result.title
        result.type = type ?: result.type
        result.user = user ?: result.user
        return result
    }

    override fun toJson(writer: JsonWriter, value: RecordImage?) {
        // A null value throws; writing nullable values needs this adapter wrapped with nullSafe().
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name is followed by its property, written through the adapter for its type, in the
        // option list's order.
        writer.name("height"); intAdapter.toJson(writer, value_.height)
        writer.name("width"); intAdapter.toJson(writer, value_.width)
        writer.name("latest_challenge"); challengeAdapter.toJson(writer, value_.latest_challenge)
        writer.name("additional_terms"); stringAdapter.toJson(writer, value_.additional_terms)
        writer.name("block_download"); booleanAdapter.toJson(writer, value_.block_download)
        writer.name("body"); stringAdapter.toJson(writer, value_.body)
        writer.name("body_short"); stringAdapter.toJson(writer, value_.body_short)
        writer.name("challenge_id"); intAdapter.toJson(writer, value_.challenge_id)
        writer.name("children_count"); intAdapter.toJson(writer, value_.children_count)
        writer.name("comments_count"); intAdapter.toJson(writer, value_.comments_count)
        writer.name("cover_url"); stringAdapter.toJson(writer, value_.cover_url)
        writer.name("created_at"); stringAdapter.toJson(writer, value_.created_at)
        writer.name("featured"); booleanAdapter.toJson(writer, value_.featured)
        writer.name("featured_comment"); featuredCommentAdapter.toJson(writer, value_.featured_comment)
        writer.name("hearted"); booleanAdapter.toJson(writer, value_.hearted)
        writer.name("hearts_count"); intAdapter.toJson(writer, value_.hearts_count)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("interest"); stringAdapter.toJson(writer, value_.interest)
        writer.name("large_cover_url"); stringAdapter.toJson(writer, value_.large_cover_url)
        writer.name("pageNum"); intAdapter.toJson(writer, value_.pageNum)
        writer.name("parents_count"); intAdapter.toJson(writer, value_.parents_count)
        writer.name("tags"); listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("user"); userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RecordImage)"
}
