/*
 * Converts RecordVideo objects to and from JSON with Moshi, covering twenty-five named keys. On
 * reading, fromJson matches each key to a position in a fixed options table and decodes its value
 * with a delegate adapter for that type, built once in the constructor. A JSON null is rejected
 * for every key. Only processing_finished and source_url are constructor parameters. A bitmask
 * records which of those two arrived, and it picks between the plain constructor and a cached
 * reflective defaults constructor. The other properties are assigned afterwards, and absent keys
 * keep the instance's own values, while toJson writes every key in table order.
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
 * The delegate adapters are requested from this Moshi instance once, here, and reused on every
 * read and write.
 */
public class RecordVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordVideo>() {
    /**
     * Caches the reflective defaults constructor after the first lookup; volatile so other threads
     * see the stored value, and two threads racing may each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<RecordVideo>? = null

    /**
     * selectName returns a key's position in this list, and the branches in fromJson are numbered
     * by it, so "body" is 5 and "user" is 24; reordering or inserting a key means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("processing_finished",
            "source_url", "latest_challenge", "additional_terms", "block_download", "body", "body_short",
            "challenge_id", "children_count", "comments_count", "cover_url", "created_at", "featured",
            "featured_comment", "hearted", "hearts_count", "id", "interest", "large_cover_url", "pageNum",
            "parents_count", "tags", "title", "type", "user")

    /**
     * The last argument names the field for Moshi's error messages; this one adapter also reads
     * and writes block_download, featured and hearted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "processing_finished")

    private val sourceUrlAdapter: JsonAdapter<SourceUrl> = moshi.adapter(SourceUrl::class.java,
            emptySet(), "source_url")

    private val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter(Challenge::class.java,
            emptySet(), "latest_challenge")

    /**
     * Shared by every String-typed key, from additional_terms through type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "additional_terms")

    /**
     * Built for the primitive int type and shared by every Int key, such as id, hearts_count and
     * pageNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "challenge_id")

    private val featuredCommentAdapter: JsonAdapter<FeaturedComment> =
            moshi.adapter(FeaturedComment::class.java, emptySet(), "featured_comment")

    /**
     * The element type has to be spelled out with Types.newParameterizedType because
     * List<String>::class cannot express the type argument.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "LocalVariableName")
    public override fun fromJson(reader: JsonReader): RecordVideo {
        // Starts as false, but bit 0 of mask0 stays set until the key is read, so when it is
        // absent the defaults constructor ignores this false and uses the parameter's own default.
        var processing_finished: Boolean? = false
        // Bit set for each constructor parameter that is still missing and needs its default value
        var mask0 = -1
        // Bit 1 of mask0 tracks this parameter; null is passed through only when that bit is still
        // set.
        var source_url: SourceUrl? = null
        var latest_challenge: Challenge? = null
        var additional_terms: String? = null
        var block_download: Boolean? = null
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
        // Expects a JSON object; any other token at this position makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options, and in that case the name is left unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws through Util.unexpectedNull instead of falling
                    // back to the default.
                    processing_finished = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("processing_finished", "processing_finished", reader)
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    source_url = sourceUrlAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("source_url", "source_url", reader)
                    // Clears bit 1, so with both keys present mask0 ends at 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // Non-constructor keys need no mask bit, because null is rejected; a null local
                // later means only that the key never appeared.
                2 -> latest_challenge = challengeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("latest_challenge", "latest_challenge", reader)

                3 -> additional_terms = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("additional_terms", "additional_terms", reader)

                4 -> block_download = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("block_download", "block_download", reader)

                5 -> body = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("body", "body", reader)

                6 -> body_short = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("body_short", "body_short", reader)

                7 -> challenge_id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("challenge_id", "challenge_id", reader)

                8 -> children_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("children_count", "children_count", reader)

                9 -> comments_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("comments_count", "comments_count", reader)

                10 -> cover_url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cover_url", "cover_url", reader)

                11 -> created_at = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("created_at", "created_at", reader)

                12 -> featured = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featured", "featured", reader)

                13 -> featured_comment = featuredCommentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featured_comment", "featured_comment", reader)

                14 -> hearted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hearted", "hearted", reader)

                15 -> hearts_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hearts_count", "hearts_count", reader)

                16 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)

                17 -> interest = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("interest", "interest", reader)

                18 -> large_cover_url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("large_cover_url", "large_cover_url", reader)

                19 -> pageNum = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageNum", "pageNum", reader)

                20 -> parents_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("parents_count", "parents_count", reader)

                21 -> tags = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tags", "tags", reader)

                22 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)

                23 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)

                24 -> user = userAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("user", "user", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched name, and skipValue
                    // discards its value, including whole nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        // Throws if the object is not properly closed, so a truncated document never yields a
        // result.
        reader.endObject()
        val result: RecordVideo
        // Worked example: both keys read gives 0xfffffffc and the direct call; only
        // processing_finished read leaves 0xfffffffd, so the defaults constructor supplies
        // source_url.
        if (mask0 == 0xfffffffc.toInt()) {
            // Both constructor parameters were present
            result = RecordVideo(
                processing_finished = processing_finished as Boolean,
                source_url = source_url as SourceUrl
            )
        } else {
            // Some constructor parameters are missing; use the synthetic defaults constructor
            val localConstructor: Constructor<RecordVideo> = this.constructorRef
                    ?: RecordVideo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    SourceUrl::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor substitutes its declared default for each parameter whose
            // bit is set in mask0 and ignores the value passed there; the trailing null fills its
            // marker slot.
            result = localConstructor.newInstance(
                processing_finished,
                source_url,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // Assigned after construction because these are mutable properties, not constructor
        // parameters; when a key was absent, the Elvis keeps whatever value the constructor gave
        // the instance.
        result.latest_challenge = latest_challenge ?: result.latest_challenge
        result.additional_terms = additional_terms ?: result.additional_terms
        result.block_download = block_download ?: result.block_download
        result.body = body ?: result.body
        result.body_short = body_short ?: result.body_short
        result.challenge_id = challenge_id ?: result.challenge_id
        result.children_count = children_count ?: result.children_count
        result.comments_count = comments_count ?: result.comments_count
        result.cover_url = cover_url ?: result.cover_url
        result.created_at = created_at ?: result.created_at
        result.featured = featured ?: result.featured
        result.featured_comment = featured_comment ?: result.featured_comment
        result.hearted = hearted ?: result.hearted
        result.hearts_count = hearts_count ?: result.hearts_count
        result.id = id ?: result.id
        result.interest = interest ?: result.interest
        result.large_cover_url = large_cover_url ?: result.large_cover_url
        result.pageNum = pageNum ?: result.pageNum
        result.parents_count = parents_count ?: result.parents_count
        result.tags = tags ?: result.tags
        result.title = title ?: result.title
        result.type = type ?: result.type
        result.user = user ?: result.user
        return result
    }

    /**
     * A null value is refused here; callers that need nulls must use the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: RecordVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as the options table, even ones that held their
        // defaults, so the output always has all twenty-five names.
        writer.beginObject()
        writer.name("processing_finished")
        booleanAdapter.toJson(writer, value_.processing_finished)
        writer.name("source_url")
        sourceUrlAdapter.toJson(writer, value_.source_url)
        writer.name("latest_challenge")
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
     * The capacity of 38 is presized to the length of the label built below.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RecordVideo").append(')') }
}
