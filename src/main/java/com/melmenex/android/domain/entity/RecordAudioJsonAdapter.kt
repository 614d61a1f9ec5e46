/*
 * Converts RecordAudio to and from JSON objects with Moshi. fromJson walks the object's keys and
 * matches each against options by index. It reads each value with one of the shared per-type
 * delegate adapters, and it records in a bit mask whether the two constructor parameters appeared.
 * It then builds RecordAudio through its two-argument constructor or through a reflected
 * default-argument constructor cached in constructorRef, and copies every other key it read onto
 * the new object. toJson writes each property back under the same key names, in the same order.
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
 * JSON adapter for [RecordAudio].
 */
internal class RecordAudioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordAudio>() {

    /**
     * The default-argument constructor is looked up on the first fromJson call that needs it and
     * kept here for later calls. Volatile makes the stored reference visible across threads. Two
     * concurrent first calls may each look it up, and the last write is kept.
     */
    @Volatile
    var constructorRef: Constructor<RecordAudio>? = null

    /**
     * The position of each name is the index that selectName returns in fromJson, so reordering or
     * inserting a name requires renumbering every branch of that when.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "processing_finished",
        "source_url",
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
        "user",
    )

    /**
     * One adapter per value type is shared by every property of that type. This one also reads
     * block_download, featured and hearted. The trailing name only labels the lookup.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "processing_finished")

    /**
     * Reused for every plain string key, from additional_terms through type.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "source_url")

    val challengeAdapter: JsonAdapter<Challenge> =
        moshi.adapter<Challenge>(Challenge::class.java, emptySet(), "latest_challenge")

    /**
     * Reused for challenge_id, the count keys, id and pageNum.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "challenge_id")

    val featuredCommentAdapter: JsonAdapter<FeaturedComment> =
        moshi.adapter<FeaturedComment>(FeaturedComment::class.java, emptySet(), "featured_comment")

    /**
     * The element type is built at runtime because List<String> has no class literal of its own.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tags",
        )

    val userAdapter: JsonAdapter<User> =
        moshi.adapter<User>(User::class.java, emptySet(), "user")

    /**
     * Returns a new RecordAudio whenever the object is read to its end. A key that is present with
     * an explicit JSON null throws the exception built by Util.unexpectedNull instead of falling
     * back to a default.
     */
    override fun fromJson(reader: JsonReader): RecordAudio? {
        // This value reaches the constructor either way. Bit 0 of mask decides whether RecordAudio
        // takes it or uses its own default.
        var processingFinished: Boolean = false
        var sourceUrl: String? = null
        var latestChallenge: Challenge? = null
        // The remaining locals stay null unless their key is read, so null here means "absent" and
        // later selects the value the constructor already set.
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

        // A set bit marks a constructor parameter that was absent and takes its default.
        var mask = -1

        // The input must be a JSON object. The reader rejects any other token.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each occurrence is read again, and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their values, so unknown fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    processingFinished = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "processing_finished", "processing_finished", reader,
                        )
                    // Clears bit 0 to mark processing_finished as supplied.
                    mask = mask and 1.inv()
                }

                1 -> {
                    sourceUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source_url", "source_url", reader)
                    // Clears bit 1 to mark source_url as supplied. This is only reached after a
                    // non-null read.
                    mask = mask and 2.inv()
                }

                // Properties outside the constructor do not touch mask. Their presence is tracked
                // only by their local being non-null.
                2 -> latestChallenge = challengeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "latest_challenge", "latest_challenge", reader,
                    )

                3 -> additionalTerms = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "additional_terms", "additional_terms", reader,
                    )

                4 -> blockDownload = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "block_download", "block_download", reader,
                    )

                5 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)

                6 -> bodyShort = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body_short", "body_short", reader)

                7 -> challengeId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "challenge_id", "challenge_id", reader,
                    )

                8 -> childrenCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "children_count", "children_count", reader,
                    )

                9 -> commentsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "comments_count", "comments_count", reader,
                    )

                10 -> coverUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cover_url", "cover_url", reader)

                11 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created_at", "created_at", reader)

                12 -> featured = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("featured", "featured", reader)

                13 -> featuredComment = featuredCommentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "featured_comment", "featured_comment", reader,
                    )

                14 -> hearted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hearted", "hearted", reader)

                15 -> heartsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hearts_count", "hearts_count", reader,
                    )

                16 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                17 -> interest = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("interest", "interest", reader)

                18 -> largeCoverUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "large_cover_url", "large_cover_url", reader,
                    )

                19 -> pageNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageNum", "pageNum", reader)

                20 -> parentsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "parents_count", "parents_count", reader,
                    )

                21 -> tags = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)

                22 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                23 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                24 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)

                else -> {}
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()

        val result: RecordAudio
        // Both constructor parameters present: call the primary constructor directly.
        if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared (binary ...11111100), so both keys were read. The
            // cast cannot fail, because clearing bit 1 required a non-null source_url.
            result = RecordAudio(processingFinished, sourceUrl as String)
        } else {
            // For example, when only source_url is present, mask is -3 (...11111101). Bit 0 stays
            // set, so the synthetic constructor applies the declared default for
            // processing_finished.
            val localConstructor: Constructor<RecordAudio> = this.constructorRef
                ?: RecordAudio::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments are the two values, the mask that selects which defaults apply, and null
            // for the marker parameter that the looked-up signature requires.
            result = localConstructor.newInstance(processingFinished, sourceUrl, mask, null)
        }
        // Each property is assigned after construction. A key that was not read keeps whatever
        // value the constructor gave it.
        result.latest_challenge = latestChallenge ?: result.latest_challenge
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

    override fun toJson(writer: JsonWriter, value: RecordAudio?) {
        // A null value is rejected here. Callers that need to write null must use the nullSafe()
        // wrapper of this adapter.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        // Writes every key that options lists, in the same order, so the output always has all 25
        // keys and can be read back by fromJson.
        writer.beginObject()
        writer.name("processing_finished")
        booleanAdapter.toJson(writer, value.processing_finished)
        writer.name("source_url")
        stringAdapter.toJson(writer, value.source_url)
        writer.name("latest_challenge")
        challengeAdapter.toJson(writer, value.latest_challenge)
        writer.name("additional_terms")
        stringAdapter.toJson(writer, value.additional_terms)
        writer.name("block_download")
        booleanAdapter.toJson(writer, value.block_download)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("body_short")
        stringAdapter.toJson(writer, value.body_short)
        writer.name("challenge_id")
        intAdapter.toJson(writer, value.challenge_id)
        writer.name("children_count")
        intAdapter.toJson(writer, value.children_count)
        writer.name("comments_count")
        intAdapter.toJson(writer, value.comments_count)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value.cover_url)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.created_at)
        writer.name("featured")
        booleanAdapter.toJson(writer, value.featured)
        writer.name("featured_comment")
        featuredCommentAdapter.toJson(writer, value.featured_comment)
        writer.name("hearted")
        booleanAdapter.toJson(writer, value.hearted)
        writer.name("hearts_count")
        intAdapter.toJson(writer, value.hearts_count)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("interest")
        stringAdapter.toJson(writer, value.interest)
        writer.name("large_cover_url")
        stringAdapter.toJson(writer, value.large_cover_url)
        writer.name("pageNum")
        intAdapter.toJson(writer, value.pageNum)
        writer.name("parents_count")
        intAdapter.toJson(writer, value.parents_count)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * Identifies this adapter in Moshi's diagnostics and debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RecordAudio)"
}
