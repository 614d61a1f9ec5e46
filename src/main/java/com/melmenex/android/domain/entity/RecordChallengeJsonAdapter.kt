/*
 * Converts JSON objects to RecordChallenge instances and back with Moshi, handing each property to
 * a nested adapter obtained once in the constructor. Reading runs in two phases. First, fromJson
 * collects every recognised key into a local. It then builds the object through the regular
 * constructor, or through a reflectively found defaults constructor cached in constructorRef when
 * any of the first nine constructor parameters is missing. The remaining properties are then
 * assigned onto the built object, which keeps its own values for absent keys. Writing emits every
 * property in the same key order as the read options.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * Neither direction accepts null. A JSON null for any known key throws in fromJson, and a null
 * value throws in toJson, so callers needing null must wrap the adapter with nullSafe().
 */
internal class RecordChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<RecordChallenge>() {

    /**
     * A name's position in this list is the index that selectName returns, so the list must stay
     * in step with the when branches in fromJson. The first nine names are the constructor
     * parameters, and their positions 0 to 8 are also their bits in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("project_id", "contributions_count", "starter_pack_count", "closed_to_go", "closing_at", "video", "project", "warmup_completed", "warmup_contribution_id", "followed", "additional_terms", "block_download", "body", "body_short", "challenge_id", "children_count", "comments_count", "cover_url", "created_at", "featured", "featured_comment", "hearted", "hearts_count", "id", "interest", "large_cover_url", "pageNum", "parents_count", "tags", "title", "type", "user")

    /**
     * One adapter serves every Int property, including constructor ones and later ones such as id
     * and hearts_count, even though it is requested under the name project_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "project_id")

    /**
     * Shared by every String property, just as booleanAdapter below is shared by every Boolean
     * property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "closed_to_go")

    private val hrVideoAdapter: JsonAdapter<HrVideo> = moshi.adapter(HrVideo::class.java, emptySet(), "video")

    private val projectAdapter: JsonAdapter<Project> = moshi.adapter(Project::class.java, emptySet(), "project")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "warmup_completed")

    private val featuredCommentAdapter: JsonAdapter<FeaturedComment> = moshi.adapter(FeaturedComment::class.java, emptySet(), "featured_comment")

    /**
     * Built from a parameterized List<String> type so that Moshi chooses an adapter for the String
     * elements rather than for a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<RecordChallenge>? = null

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. A key whose value
     * is JSON null throws the exception built by Util.unexpectedNull, which names the property.
     */
    override fun fromJson(reader: JsonReader): RecordChallenge {
        // Each cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        // Constructor-parameter locals start at placeholder zeros or false. When a key is absent
        // its mask bit stays set, so the defaults constructor ignores the placeholder and applies
        // the declared default instead.
        var project_id0: Int? = 0
        var contributions_count0: Int? = 0
        var starter_pack_count0: Int? = 0
        // Object-typed constructor parameters start as null. That null reaches the constructor
        // only while its bit is still set, so the default replaces it.
        var closed_to_go0: String? = null
        var closing_at0: String? = null
        var video0: HrVideo? = null
        var project0: Project? = null
        var warmup_completed0: Boolean? = false
        var warmup_contribution_id0: Int? = 0
        // Read targets for the properties assigned after construction; each stays null unless its
        // key appears.
        var followed0: Boolean? = null
        var additional_terms0: String? = null
        var block_download0: Boolean? = null
        var body0: String? = null
        var body_short0: String? = null
        var challenge_id0: Int? = null
        var children_count0: Int? = null
        var comments_count0: Int? = null
        var cover_url0: String? = null
        var created_at0: String? = null
        var featured0: Boolean? = null
        var featured_comment0: FeaturedComment? = null
        var hearted0: Boolean? = null
        var hearts_count0: Int? = null
        var id0: Int? = null
        var interest0: String? = null
        var large_cover_url0: String? = null
        var pageNum0: Int? = null
        var parents_count0: Int? = null
        var tags0: List<String>? = null
        var title0: String? = null
        var type0: String? = null
        var user0: User? = null
        // The reader must be positioned at a JSON object, since beginObject fails on any other
        // token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a name found in options and returns its index, or returns -1 for
            // a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped explicitly because selectName leaves an unmatched
                    // name in place. skipValue then drops the whole value, including any nested
                    // object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The adapter returns null for a JSON null, and the check below turns that
                    // into an error instead of storing it.
                    project_id0 = intAdapter.fromJson(reader)
                    if (project_id0 == null) {
                        throw Util.unexpectedNull("project_id", "project_id", reader)
                    }
                    // Clearing bit 0 (value 1) records that project_id was read. Later branches
                    // clear 2, 4 and so on up to 256 for warmup_contribution_id, that is, bit n
                    // for options index n.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    contributions_count0 = intAdapter.fromJson(reader)
                    if (contributions_count0 == null) {
                        throw Util.unexpectedNull("contributions_count", "contributions_count", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    starter_pack_count0 = intAdapter.fromJson(reader)
                    if (starter_pack_count0 == null) {
                        throw Util.unexpectedNull("starter_pack_count", "starter_pack_count", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    closed_to_go0 = stringAdapter.fromJson(reader)
                    if (closed_to_go0 == null) {
                        throw Util.unexpectedNull("closed_to_go", "closed_to_go", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    closing_at0 = stringAdapter.fromJson(reader)
                    if (closing_at0 == null) {
                        throw Util.unexpectedNull("closing_at", "closing_at", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    video0 = hrVideoAdapter.fromJson(reader)
                    if (video0 == null) {
                        throw Util.unexpectedNull("video", "video", reader)
                    }
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    project0 = projectAdapter.fromJson(reader)
                    if (project0 == null) {
                        throw Util.unexpectedNull("project", "project", reader)
                    }
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    warmup_completed0 = booleanAdapter.fromJson(reader)
                    if (warmup_completed0 == null) {
                        throw Util.unexpectedNull("warmup_completed", "warmup_completed", reader)
                    }
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    warmup_contribution_id0 = intAdapter.fromJson(reader)
                    if (warmup_contribution_id0 == null) {
                        throw Util.unexpectedNull("warmup_contribution_id", "warmup_contribution_id", reader)
                    }
                    mask0 = mask0 and (256.inv())
                }
                // No mask bit is cleared here or in any later branch, because these properties are
                // set after construction rather than passed to it.
                9 -> {
                    followed0 = booleanAdapter.fromJson(reader)
                    if (followed0 == null) {
                        throw Util.unexpectedNull("followed", "followed", reader)
                    }
                }
                10 -> {
                    additional_terms0 = stringAdapter.fromJson(reader)
                    if (additional_terms0 == null) {
                        throw Util.unexpectedNull("additional_terms", "additional_terms", reader)
                    }
                }
                11 -> {
                    block_download0 = booleanAdapter.fromJson(reader)
                    if (block_download0 == null) {
                        throw Util.unexpectedNull("block_download", "block_download", reader)
                    }
                }
                12 -> {
                    body0 = stringAdapter.fromJson(reader)
                    if (body0 == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                13 -> {
                    body_short0 = stringAdapter.fromJson(reader)
                    if (body_short0 == null) {
                        throw Util.unexpectedNull("body_short", "body_short", reader)
                    }
                }
                14 -> {
                    challenge_id0 = intAdapter.fromJson(reader)
                    if (challenge_id0 == null) {
                        throw Util.unexpectedNull("challenge_id", "challenge_id", reader)
                    }
                }
                15 -> {
                    children_count0 = intAdapter.fromJson(reader)
                    if (children_count0 == null) {
                        throw Util.unexpectedNull("children_count", "children_count", reader)
                    }
                }
                16 -> {
                    comments_count0 = intAdapter.fromJson(reader)
                    if (comments_count0 == null) {
                        throw Util.unexpectedNull("comments_count", "comments_count", reader)
                    }
                }
                17 -> {
                    cover_url0 = stringAdapter.fromJson(reader)
                    if (cover_url0 == null) {
                        throw Util.unexpectedNull("cover_url", "cover_url", reader)
                    }
                }
                18 -> {
                    created_at0 = stringAdapter.fromJson(reader)
                    if (created_at0 == null) {
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                    }
                }
                19 -> {
                    featured0 = booleanAdapter.fromJson(reader)
                    if (featured0 == null) {
                        throw Util.unexpectedNull("featured", "featured", reader)
                    }
                }
                20 -> {
                    featured_comment0 = featuredCommentAdapter.fromJson(reader)
                    if (featured_comment0 == null) {
                        throw Util.unexpectedNull("featured_comment", "featured_comment", reader)
                    }
                }
                21 -> {
                    hearted0 = booleanAdapter.fromJson(reader)
                    if (hearted0 == null) {
                        throw Util.unexpectedNull("hearted", "hearted", reader)
                    }
                }
                22 -> {
                    hearts_count0 = intAdapter.fromJson(reader)
                    if (hearts_count0 == null) {
                        throw Util.unexpectedNull("hearts_count", "hearts_count", reader)
                    }
                }
                23 -> {
                    id0 = intAdapter.fromJson(reader)
                    if (id0 == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                24 -> {
                    interest0 = stringAdapter.fromJson(reader)
                    if (interest0 == null) {
                        throw Util.unexpectedNull("interest", "interest", reader)
                    }
                }
                25 -> {
                    large_cover_url0 = stringAdapter.fromJson(reader)
                    if (large_cover_url0 == null) {
                        throw Util.unexpectedNull("large_cover_url", "large_cover_url", reader)
                    }
                }
                26 -> {
                    pageNum0 = intAdapter.fromJson(reader)
                    if (pageNum0 == null) {
                        throw Util.unexpectedNull("pageNum", "pageNum", reader)
                    }
                }
                27 -> {
                    parents_count0 = intAdapter.fromJson(reader)
                    if (parents_count0 == null) {
                        throw Util.unexpectedNull("parents_count", "parents_count", reader)
                    }
                }
                28 -> {
                    tags0 = listOfStringAdapter.fromJson(reader)
                    if (tags0 == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                }
                29 -> {
                    title0 = stringAdapter.fromJson(reader)
                    if (title0 == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                30 -> {
                    type0 = stringAdapter.fromJson(reader)
                    if (type0 == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                31 -> {
                    user0 = userAdapter.fromJson(reader)
                    if (user0 == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result: RecordChallenge
        // -512 is -1 with its low nine bits cleared, which happens only when all nine constructor
        // keys were read. The casts below then cannot fail, because each branch already rejected
        // null.
        if (mask0 == -512) {
            // All constructor parameters were present
            result = RecordChallenge(
                    project_id = project_id0 as Int,
                    contributions_count = contributions_count0 as Int,
                    starter_pack_count = starter_pack_count0 as Int,
                    closed_to_go = closed_to_go0 as String,
                    closing_at = closing_at0 as String,
                    video = video0 as HrVideo,
                    project = project0 as Project,
                    warmup_completed = warmup_completed0 as Boolean,
                    warmup_contribution_id = warmup_contribution_id0 as Int
                    )
        } else {
            // Use the synthetic defaults constructor so missing parameters get their default values
            val localConstructor: Constructor<RecordChallenge> = this.constructorRef ?: RecordChallenge::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, HrVideo::class.java, Project::class.java, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON holding only project_id and video gives mask0 = -1 and ~1 and ~32 =
            // -34. Bits 1 to 4 and 6 to 8 stay set, so those seven parameters take their declared
            // defaults. The lookup's parameter types must follow the constructor's order: nine
            // values, the Int mask, then the marker class. The trailing null fills the marker
            // slot.
            result = localConstructor.newInstance(
                    project_id0,
                    contributions_count0,
                    starter_pack_count0,
                    closed_to_go0,
                    closing_at0,
                    video0,
                    project0,
                    warmup_completed0,
                    warmup_contribution_id0,
                    mask0, null
                    )
        }

        // Absent keys leave null locals, so the elvis keeps whatever the constructed object
        // already holds, and present keys overwrite it. These assignments run after construction,
        // so they cannot influence the constructor's defaults.
        result.followed = followed0 ?: result.followed
        result.additional_terms = additional_terms0 ?: result.additional_terms
        result.block_download = block_download0 ?: result.block_download
        result.body = body0 ?: result.body
        result.body_short = body_short0 ?: result.body_short
        result.challenge_id = challenge_id0 ?: result.challenge_id
        result.children_count = children_count0 ?: result.children_count
        result.comments_count = comments_count0 ?: result.comments_count
        result.cover_url = cover_url0 ?: result.cover_url
        result.created_at = created_at0 ?: result.created_at
        result.featured = featured0 ?: result.featured
        result.featured_comment = featured_comment0 ?: result.featured_comment
        result.hearted = hearted0 ?: result.hearted
        result.hearts_count = hearts_count0 ?: result.hearts_count
        result.id = id0 ?: result.id
        result.interest = interest0 ?: result.interest
        result.large_cover_url = large_cover_url0 ?: result.large_cover_url
        result.pageNum = pageNum0 ?: result.pageNum
        result.parents_count = parents_count0 ?: result.parents_count
        result.tags = tags0 ?: result.tags
        result.title = title0 ?: result.title
        result.type = type0 ?: result.type
        result.user = user0 ?: result.user
        return result
    }

    /**
     * Writes every key in options unconditionally, including keys that were absent when read, so a
     * round trip turns defaults into explicit values. The names written must match options for the
     * output to read back.
     */
    override fun toJson(writer: JsonWriter, value: RecordChallenge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call must be followed by exactly one value before the next name, so
        // every name and adapter call pair has to stay together.
        writer.beginObject()
        writer.name("project_id")
        intAdapter.toJson(writer, value.project_id)
        writer.name("contributions_count")
        intAdapter.toJson(writer, value.contributions_count)
        writer.name("starter_pack_count")
        intAdapter.toJson(writer, value.starter_pack_count)
        writer.name("closed_to_go")
        stringAdapter.toJson(writer, value.closed_to_go)
        writer.name("closing_at")
        stringAdapter.toJson(writer, value.closing_at)
        writer.name("video")
        hrVideoAdapter.toJson(writer, value.video)
        writer.name("project")
        projectAdapter.toJson(writer, value.project)
        writer.name("warmup_completed")
        booleanAdapter.toJson(writer, value.warmup_completed)
        writer.name("warmup_contribution_id")
        intAdapter.toJson(writer, value.warmup_contribution_id)
        writer.name("followed")
        booleanAdapter.toJson(writer, value.followed)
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
     * Returns a fixed label naming the target type, which identifies this adapter when it is
     * printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RecordChallenge)"
    }
}
