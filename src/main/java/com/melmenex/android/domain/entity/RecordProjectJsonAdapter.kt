/*
 * Converts RecordProject objects to and from JSON objects with Moshi, covering 38 JSON keys.
 * Reading walks the object once and matches each key against a fixed name table. It hands each
 * value to an adapter looked up from the Moshi instance at construction, and rejects explicit
 * nulls. The first 15 keys feed constructor parameters and are tracked in a bit mask, so missing
 * ones fall back to the class defaults through a constructor found by reflection and cached across
 * calls. The other 23 keys are set on the built object afterwards, and only when present. Writing
 * emits all 38 keys in the same order as the name table.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only to look up the nested adapters once. Apart from the cached constructor, the
 * adapter keeps no state between calls, so one instance can serve repeated reads and writes.
 */
class RecordProjectJsonAdapter(moshi: Moshi) : JsonAdapter<RecordProject?>() {

    /**
     * selectName returns the position of a matched key in this list, or -1. The order here must
     * stay in step with the when branches in fromJson, because inserting or reordering a name
     * shifts every later index. Positions 0 to 14 are the constructor parameters, and each
     * position also fixes the mask bit that key clears: position i clears bit 1 shl i.
     */
    private val options: Options = Options.of(
        "updated_at",
        "full_description",
        "challenges_count",
        "closed_challenges_count",
        "contributions_count",
        "favorites_count",
        "show_title_over_cover_art",
        "challenge_interest_types",
        "five_most_recent_project_videos",
        "video",
        "latest_project_status_update",
        "project_type",
        "production",
        "production_tags",
        "intro_video",
        "followed",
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
     * A single String adapter is reused for every String-valued key, constructor and
     * non-constructor alike. The key passed as the third argument only labels the lookup and does
     * not limit which keys the adapter reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "updated_at"
    )
    /**
     * This is looked up with the primitive int class and reused for every Int-valued key, from
     * challenges_count through parents_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "challenges_count"
    )
    /**
     * This is looked up with the primitive boolean class and shared by show_title_over_cover_art,
     * followed, block_download, featured and hearted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "show_title_over_cover_art"
    )
    /**
     * The type is built with Types.newParameterizedType so Moshi receives the String element type.
     * The same adapter serves challenge_interest_types, production_tags and tags.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "challenge_interest_types"
    )
    /**
     * The parameterized List type carries ProjectVideo as the element type. This adapter is used
     * only for five_most_recent_project_videos.
     */
    private val listOfProjectVideoAdapter: JsonAdapter<List<ProjectVideo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProjectVideo::class.java),
        emptySet(),
        "five_most_recent_project_videos"
    )
    /**
     * This is kept apart from the list adapter above and is used only for the single video key.
     */
    private val projectVideoAdapter: JsonAdapter<ProjectVideo> = moshi.adapter(
        ProjectVideo::class.java,
        emptySet(),
        "video"
    )
    /**
     * This serves latest_project_status_update only; featured_comment is read with a
     * FeaturedComment adapter instead.
     */
    private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(
        Comment::class.java,
        emptySet(),
        "latest_project_status_update"
    )
    private val productionAdapter: JsonAdapter<Production> = moshi.adapter(
        Production::class.java,
        emptySet(),
        "production"
    )
    private val recordVideoAdapter: JsonAdapter<RecordVideo> = moshi.adapter(
        RecordVideo::class.java,
        emptySet(),
        "intro_video"
    )
    private val featuredCommentAdapter: JsonAdapter<FeaturedComment> = moshi.adapter(
        FeaturedComment::class.java,
        emptySet(),
        "featured_comment"
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user"
    )

    /**
     * Caches the reflective constructor that accepts a defaults mask. The field is volatile so a
     * constructor stored by one thread is visible to others. It stays null until the first read in
     * which some constructor key is missing.
     */
    @Volatile
    private var constructorRef: Constructor<RecordProject>? = null

    /**
     * Reads one JSON object into a RecordProject. Keys may arrive in any order, and unknown keys
     * are ignored. An explicit null for any known key throws through Util.unexpectedNull, naming
     * both the property and the JSON key. When a key appears twice, the later value overwrites the
     * earlier one. The method either returns a non-null object or throws.
     */
    override fun fromJson(reader: JsonReader): RecordProject? {
        var updated_at: String? = null
        var full_description: String? = null
        // These are placeholders for primitive parameters. When the key is absent they are still
        // passed to the mask-taking constructor, which uses its own default instead because their
        // mask bit is still set.
        var challenges_count: Int? = 0
        var closed_challenges_count: Int? = 0
        var contributions_count: Int? = 0
        var favorites_count: Int? = 0
        var show_title_over_cover_art: Boolean? = false
        // Reference parameters start as null. If the key never arrives, null is passed to the
        // constructor and replaced by the declared default.
        var challenge_interest_types: List<String>? = null
        var five_most_recent_project_videos: List<ProjectVideo>? = null
        var video: ProjectVideo? = null
        var latest_project_status_update: Comment? = null
        var project_type: String? = null
        var production: Production? = null
        var production_tags: List<String>? = null
        var intro_video: RecordVideo? = null
        // From here on the locals start as null, meaning the key has not been seen. These
        // properties are set after construction rather than through the constructor, so they have
        // no mask bits.
        var followed: Boolean? = null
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
        // Holds one bit per constructor parameter, all set at the start. Bits still set at the end
        // tell the defaults constructor which parameters to replace with their declared defaults.
        var mask0 = -1
        // beginObject throws if the next token is not the start of an object, so a JSON null or
        // array here ends in an exception rather than a null result.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null returned by the adapter is turned into an exception by the elvis, so
                    // a required constructor parameter never receives null from the JSON.
                    updated_at = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updated_at", "updated_at",
                            reader
                        )
                    // The bit is cleared only after a non-null value has been stored, so a cleared
                    // bit always means the local holds a real value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    full_description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "full_description", "full_description",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    challenges_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "challenges_count",
                            "challenges_count",
                            reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    closed_challenges_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "closed_challenges_count",
                            "closed_challenges_count",
                            reader
                        )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    contributions_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contributions_count",
                            "contributions_count",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    favorites_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "favorites_count",
                            "favorites_count",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    show_title_over_cover_art = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "show_title_over_cover_art",
                            "show_title_over_cover_art",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // An empty JSON array is accepted and clears the bit like any other value;
                    // only null is rejected.
                    challenge_interest_types = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "challenge_interest_types",
                            "challenge_interest_types",
                            reader
                        )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    five_most_recent_project_videos = listOfProjectVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "five_most_recent_project_videos",
                            "five_most_recent_project_videos",
                            reader
                        )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    video = projectVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "video", "video",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    latest_project_status_update = commentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "latest_project_status_update",
                            "latest_project_status_update", reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    project_type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "project_type", "project_type",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    production = productionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "production", "production",
                            reader
                        )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    production_tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "production_tags",
                            "production_tags",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    intro_video = recordVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intro_video", "intro_video",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // Keys from index 15 on leave mask0 untouched. They are not constructor
                    // parameters and are applied in the apply block further down.
                    followed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "followed", "followed",
                            reader
                        )
                }
                16 -> {
                    additional_terms = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "additional_terms",
                            "additional_terms",
                            reader
                        )
                }
                17 -> {
                    block_download = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "block_download",
                            "block_download",
                            reader
                        )
                }
                18 -> {
                    body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "body", "body",
                            reader
                        )
                }
                19 -> {
                    body_short = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "body_short", "body_short",
                            reader
                        )
                }
                20 -> {
                    challenge_id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "challenge_id",
                            "challenge_id",
                            reader
                        )
                }
                21 -> {
                    children_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "children_count",
                            "children_count",
                            reader
                        )
                }
                22 -> {
                    comments_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "comments_count",
                            "comments_count",
                            reader
                        )
                }
                23 -> {
                    cover_url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cover_url", "cover_url",
                            reader
                        )
                }
                24 -> {
                    created_at = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "created_at", "created_at",
                            reader
                        )
                }
                25 -> {
                    featured = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "featured", "featured",
                            reader
                        )
                }
                26 -> {
                    featured_comment = featuredCommentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "featured_comment",
                            "featured_comment", reader
                        )
                }
                27 -> {
                    hearted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hearted", "hearted",
                            reader
                        )
                }
                28 -> {
                    hearts_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hearts_count", "hearts_count",
                            reader
                        )
                }
                29 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id",
                            reader
                        )
                }
                30 -> {
                    interest = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "interest", "interest",
                            reader
                        )
                }
                31 -> {
                    large_cover_url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "large_cover_url",
                            "large_cover_url",
                            reader
                        )
                }
                32 -> {
                    pageNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pageNum", "pageNum",
                            reader
                        )
                }
                33 -> {
                    parents_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "parents_count",
                            "parents_count",
                            reader
                        )
                }
                34 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tags", "tags",
                            reader
                        )
                }
                35 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title", "title",
                            reader
                        )
                }
                36 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type", "type",
                            reader
                        )
                }
                37 -> {
                    // The last index, 37, must match the final entry of options.
                    user = userAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "user", "user",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject follows the loop so the reader ends up positioned just after this object for
        // whatever reads next, for example a list adapter reading its next element.
        reader.endObject()
        // 0xffff8000 is -1 with bits 0 through 14 cleared, meaning all fifteen constructor keys
        // were read. For example, if only "video" (index 9) is missing, bit 0x200 stays set, mask0
        // is 0xffff8200, and the else branch runs so the class default supplies video. The casts
        // in this branch rely on each cleared bit meaning a non-null assignment.
        val project: RecordProject = if (mask0 == 0xffff8000.toInt()) {
            // Every constructor parameter with a default was read, so the primary constructor can be used.
            RecordProject(
                updated_at as String,
                full_description as String,
                challenges_count as Int,
                closed_challenges_count as Int,
                contributions_count as Int,
                favorites_count as Int,
                show_title_over_cover_art as Boolean,
                challenge_interest_types as List<String>,
                five_most_recent_project_videos as List<ProjectVideo>,
                video as ProjectVideo,
                latest_project_status_update as Comment,
                project_type as String,
                production as Production,
                production_tags as List<String>,
                intro_video as RecordVideo
            )
        } else {
            // The volatile field is read once into a local so the null check and the use see the
            // same value. Two threads can both find it null and each do the lookup; each then
            // stores an equivalent constructor.
            val localConstructor: Constructor<RecordProject>? = constructorRef
            val result: Constructor<RecordProject> = if (localConstructor == null) {
                // Looks up the constructor that takes the fifteen parameters followed by an int
                // mask and a DefaultConstructorMarker. The parameter types must match the class
                // declaration exactly, primitives included, or getDeclaredConstructor throws
                // NoSuchMethodException. One int mask covers these fifteen parameters.
                constructorRef = RecordProject::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    ProjectVideo::class.java,
                    Comment::class.java,
                    String::class.java,
                    Production::class.java,
                    List::class.java,
                    RecordVideo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Reads back the value just stored. If another thread wrote in between, that
                // thread stored the same constructor.
                constructorRef!!
            } else {
                localConstructor
            }
            // Argument order mirrors the type list in the lookup above. Unread reference
            // parameters go in as null and unread primitives as their placeholders, and the
            // constructor substitutes defaults wherever mask0 still has the bit set. The final
            // null fills the marker slot.
            result.newInstance(
                updated_at,
            full_description,
                challenges_count,
                closed_challenges_count,
                contributions_count,
                favorites_count,
                show_title_over_cover_art,
                challenge_interest_types,
                five_most_recent_project_videos,
                video,
                latest_project_status_update,
                project_type,
                production,
                production_tags,
                intro_video,
                mask0, /* DefaultConstructorMarker */
            null
            )
        }
        // Applies the non-constructor properties. Because fromJson throws on explicit nulls, a
        // local can be null here only when its key was absent, and in that case the value set
        // during construction is kept.
        return project.apply {
            // If followed is absent from the JSON, this reassigns the property its current value
            // and leaves it unchanged.
            this.followed = followed ?: this.followed
            this.additional_terms = additional_terms ?: this.additional_terms
            this.block_download = block_download ?: this.block_download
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
     * A null RecordProject throws here, as the message says, unless the adapter is wrapped with
     * nullSafe(). Otherwise every one of the 38 keys is written, with no key skipped.
     */
    override fun toJson(writer: JsonWriter, value: RecordProject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so the output lists constructor keys
        // first and then the keys fromJson sets after construction.
        writer.beginObject()
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)
        writer.name("full_description")
        stringAdapter.toJson(writer, value.full_description)
        writer.name("challenges_count")
        intAdapter.toJson(writer, value.challenges_count)
        writer.name("closed_challenges_count")
        intAdapter.toJson(writer, value.closed_challenges_count)
        writer.name("contributions_count")
        intAdapter.toJson(writer, value.contributions_count)
        writer.name("favorites_count")
        intAdapter.toJson(writer, value.favorites_count)
        writer.name("show_title_over_cover_art")
        booleanAdapter.toJson(writer, value.show_title_over_cover_art)
        writer.name("challenge_interest_types")
        listOfStringAdapter.toJson(writer, value.challenge_interest_types)
        writer.name("five_most_recent_project_videos")
        listOfProjectVideoAdapter.toJson(writer, value.five_most_recent_project_videos)
        writer.name("video")
        projectVideoAdapter.toJson(writer, value.video)
        writer.name("latest_project_status_update")
        commentAdapter.toJson(writer, value.latest_project_status_update)
        writer.name("project_type")
        stringAdapter.toJson(writer, value.project_type)
        writer.name("production")
        productionAdapter.toJson(writer, value.production)
        writer.name("production_tags")
        listOfStringAdapter.toJson(writer, value.production_tags)
        writer.name("intro_video")
        recordVideoAdapter.toJson(writer, value.intro_video)
        // Keys from here on match the properties that fromJson applies after construction.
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
        // user is written last, matching its position as the final entry in options.
        userAdapter.toJson(writer, value.user)
        // Closes the object opened by beginObject; each name written above must be followed by
        // exactly one value for the writer to accept this.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, with no adapter state in it. The capacity of
     * 40 only presizes the builder.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("RecordProject")
        append(')')
    }
}
