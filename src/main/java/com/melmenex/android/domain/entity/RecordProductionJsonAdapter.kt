/*
 * Converts RecordProduction objects to and from JSON objects with Moshi. Reading matches each key
 * against a fixed name table, then parses the value with one of six shared per-type adapters.
 * Three constructor parameters are tracked in a bitmask: if all three appear in the JSON, the
 * object is built directly; otherwise a cached reflective constructor fills in the missing
 * defaults. The remaining properties are then copied onto the new object only when their key was
 * present. Writing emits all 25 keys in the same fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordProductionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordProduction>() {
    /**
     * The position of each name in this table is the index that selectName returns and that the
     * when branches in fromJson match on. Inserting, removing or reordering a name without
     * renumbering those branches would route values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updated_at", "flagged_state",
            "has_final_records", "additional_terms", "block_download", "body", "body_short",
            "challenge_id", "children_count", "comments_count", "cover_url",
            "created_at", "featured", "featured_comment", "hearted", "hearts_count",
            "id", "interest", "large_cover_url", "pageNum", "parents_count", "tags",
            "title", "type", "user")

    /**
     * This single adapter is reused for every String-typed key, both when reading and when
     * writing; the same holds for the Boolean, Int and list adapters below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "updated_at")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet<Annotation>(), "flagged_state")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
        "challenge_id")

    private val featuredCommentAdapter: JsonAdapter<FeaturedComment> =
            moshi.adapter(FeaturedComment::class.java, emptySet<Annotation>(), "featured_comment")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet<Annotation>(), "tags")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
            emptySet<Annotation>(), "user")

    /**
     * Holds the reflectively looked-up constructor after its first use, so later parses skip the
     * lookup. Two threads racing on an empty cache would each do the lookup and store an
     * equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<RecordProduction>? = null

    /**
     * Reads one JSON object. Keys may come in any order, and keys not in the name table are
     * skipped. A key given with an explicit JSON null fails through Util.unexpectedNull, while a
     * key that is left out simply keeps the object's own default.
     */
    override fun fromJson(reader: JsonReader): RecordProduction? {
        var updated_at: String? = null
        // These two non-null locals hold placeholder values while their keys are unseen; when a
        // key is absent, its mask bit tells the constructor to ignore the placeholder and use its
        // own default.
        var flagged_state: Boolean = false
        var has_final_records: Boolean = false
        var additional_terms: String? = null
        // For the remaining locals, null means the key never appeared, and the copy step after
        // construction relies on that.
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
        // Every bit starts set; reading updated_at, flagged_state or has_final_records clears bit
        // 0x1, 0x2 or 0x4. If all three are read, the mask becomes 0xFFFFFFF8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only the three constructor parameters (indices 0 to 2) clear a mask bit; indices
                // 3 to 24 just store the value for the copy step.
                0 -> {
                    updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at",
                            "updated_at", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    flagged_state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagged_state",
                            "flagged_state", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    has_final_records = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has_final_records",
                            "has_final_records", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> additional_terms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additional_terms",
                        "additional_terms", reader)
                4 -> block_download = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("block_download",
                        "block_download", reader)
                5 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)
                6 -> body_short = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_short",
                        "body_short", reader)
                7 -> challenge_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_id",
                        "challenge_id", reader)
                8 -> children_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children_count",
                        "children_count", reader)
                9 -> comments_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments_count",
                        "comments_count", reader)
                10 -> cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url",
                        "cover_url", reader)
                11 -> created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
                        "created_at", reader)
                12 -> featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
                        "featured", reader)
                13 -> featured_comment = featuredCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured_comment",
                        "featured_comment", reader)
                14 -> hearted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearted",
                        "hearted", reader)
                15 -> hearts_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearts_count",
                        "hearts_count", reader)
                16 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                17 -> interest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interest",
                        "interest", reader)
                18 -> large_cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("large_cover_url",
                        "large_cover_url", reader)
                19 -> pageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNum",
                        "pageNum", reader)
                20 -> parents_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parents_count",
                        "parents_count", reader)
                21 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                        "tags", reader)
                22 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                23 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                24 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)
            }
        }
        reader.endObject()
        val result: RecordProduction
        // Example: if only updated_at and flagged_state are present, the mask is -1 with 0x1 and
        // 0x2 cleared, which is 0xFFFFFFFC. That differs from 0xFFFFFFF8, so the reflective path
        // runs, and the still-set 0x4 bit makes has_final_records take its declared default.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = RecordProduction(
                    updated_at = updated_at as String,
                    flagged_state = flagged_state!!,
                    has_final_records = has_final_records!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list must match RecordProduction's defaults constructor exactly:
                // the three parameters, an int mask, then the marker type. Adding or retyping a
                // defaulted constructor parameter changes this signature, and
                // getDeclaredConstructor would then throw.
                constructorRef = RecordProduction::class.java.getDeclaredConstructor(String::class.java,

                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,

                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The mask passes which defaults to apply; the trailing null fills the marker
            // parameter.
            result = constructorRef.newInstance(
                    updated_at, flagged_state, has_final_records, mask0, null
            )
        }
        // These properties are not constructor parameters, so they are assigned after
        // construction. The elvis operator keeps the instance's initial value whenever the key was
        // absent.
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
     * Null input is rejected here; a caller that needs null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RecordProduction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those that were absent on read. So a
        // read-then-write round trip emits each key, using the instance's values for any that were
        // missing.
        writer.beginObject()
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)
        writer.name("flagged_state")
        booleanAdapter.toJson(writer, value.flagged_state)
        writer.name("has_final_records")
        booleanAdapter.toJson(writer, value.has_final_records)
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
     * This label identifies the adapter when it is printed, for example in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RecordProduction)"
    }
}
