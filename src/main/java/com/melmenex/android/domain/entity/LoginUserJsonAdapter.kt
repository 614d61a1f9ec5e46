/*
 * Converts LoginUser objects to and from JSON objects with Moshi, one named member per property.
 * fromJson reads names in any order through a name table, skips unknown ones, and records which of
 * the 34 properties were seen in two bitmasks, while toJson writes every property in one fixed
 * order. When every property was seen, the object is built with its normal constructor. Otherwise
 * a constructor that takes the masks is looked up by reflection, cached in a volatile field, and
 * lets LoginUser fill the unseen properties from its defaults. guid is the only property whose
 * JSON null is rejected.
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
 * Takes a Moshi instance and gets the adapter for each value type from it once; the adapters are
 * held in fields and reused for every read and write.
 */
class LoginUserJsonAdapter(moshi: Moshi) : JsonAdapter<LoginUser>() {

    /**
     * The position of each name here is the number selectName returns and the case matched in
     * fromJson, and it also decides which mask bit is cleared. Reordering or inserting names
     * therefore requires renumbering the cases and bits together. These are also the keys toJson
     * writes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "username", "password", "email",
        "age", "provider", "uid", "token", "secret", "android_app_version",
        "android_app_token", "mobile_registration_token", "terms_agreed_at", "interests_array",
        "header_file_name", "header_content_type", "header_file_size", "avatar_file_name",
        "avatar_content_type", "avatar_file_size", "location", "bio", "url", "full_name", "push_hearts",
        "push_messages", "push_remixes", "push_contributions", "push_challenge_deadlines",
        "push_featured_challenges", "push_message_board", "push_screening_room_releases",
        "push_featured", "shrine_avatar_attributes")

    /**
     * Used only for guid; a JSON null it returns is turned into an unexpectedNull error by
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * Shared by every nullable String property; a JSON null yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "username")

    /**
     * Requested with the boxed Integer type so that age can read and write null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "age")

    /**
     * Built from a parameterized type because List::class alone would not carry the String element
     * type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "interests_array")

    /**
     * Boxed Long adapter shared by header_file_size and avatar_file_size.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "header_file_size")

    /**
     * The nested shrine_avatar_attributes object is handed to whatever adapter Moshi supplies for
     * Attachment.
     */
    private val nullableAttachmentAdapter: JsonAdapter<Attachment?> =
        moshi.adapter(Attachment::class.java, emptySet(), "shrine_avatar_attributes")

    /**
     * Cache for the mask-taking constructor, filled on the first read that misses a property. It
     * is volatile so one thread sees a constructor stored by another. Two threads may both look it
     * up at once, and each stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoginUser>? = null

    /**
     * Each property starts as null and is assigned when its name appears. A repeated name
     * overwrites the earlier value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): LoginUser {
        var guid: String? = null
        var username: String? = null
        var password: String? = null
        var email: String? = null
        var age: Int? = null
        var provider: String? = null
        var uid: String? = null
        var token: String? = null
        var secret: String? = null
        var android_app_version: String? = null
        var android_app_token: String? = null
        var mobile_registration_token: String? = null
        var terms_agreed_at: String? = null
        var interests_array: List<String>? = null
        var header_file_name: String? = null
        var header_content_type: String? = null
        var header_file_size: Long? = null
        var avatar_file_name: String? = null
        var avatar_content_type: String? = null
        var avatar_file_size: Long? = null
        var location: String? = null
        var bio: String? = null
        var url: String? = null
        var full_name: String? = null
        var push_hearts: String? = null
        var push_messages: String? = null
        var push_remixes: String? = null
        var push_contributions: String? = null
        var push_challenge_deadlines: String? = null
        var push_featured_challenges: String? = null
        var push_message_board: String? = null
        var push_screening_room_releases: String? = null
        var push_featured: String? = null
        var shrine_avatar_attributes: Attachment? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        // Covers options 32 and 33 (push_featured, shrine_avatar_attributes) in bits 0 and 1; its
        // other 30 bits are never cleared.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next name against options and returns its index, or -1 for a name not in
            // the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name and its whole value, including nested objects or arrays, are
                    // skipped, so extra fields don't stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for guid throws instead of being stored, so a guid that was seen
                    // is never null; an absent guid only leaves bit 0 set.
                    guid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                    // 0xfffffffe is every bit but the lowest, so this clears bit 0; each case n
                    // clears bit n the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // overrides the constructor default instead of falling back to it.
                    username = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    password = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    age = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    provider = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    uid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    token = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    secret = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    android_app_version = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    android_app_token = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    mobile_registration_token = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    terms_agreed_at = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    interests_array = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    header_file_name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    header_content_type = this.nullableStringAdapter.fromJson(reader)
                    // From here the masks are written as signed decimals: -32769 is every bit but
                    // bit 15, -65537 every bit but bit 16, and so on.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    header_file_size = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    avatar_file_name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    avatar_content_type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    avatar_file_size = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    location = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    bio = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    full_name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    push_hearts = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    push_messages = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    push_remixes = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    push_contributions = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    push_challenge_deadlines = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    push_featured_challenges = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    push_message_board = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    push_screening_room_releases = this.nullableStringAdapter.fromJson(reader)
                    // 2147483647 has every bit set except the sign bit, so this clears bit 31, the
                    // last bit of mask0.
                    mask0 = mask0 and 2147483647
                }
                32 -> {
                    push_featured = this.nullableStringAdapter.fromJson(reader)
                    // Option 32 moves on to mask1 bit 0, which -2 clears; option 33 below clears
                    // bit 1 with -3.
                    mask1 = mask1 and -2
                }
                33 -> {
                    shrine_avatar_attributes = this.nullableAttachmentAdapter.fromJson(reader)
                    mask1 = mask1 and -3
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for the caller.
        reader.endObject()
        // True only when every option was seen: mask0 has all 32 bits cleared, and mask1 is -1
        // with bits 0 and 1 cleared, which is -4. Example: JSON with just guid and email leaves
        // mask0 = -1 & ~1 & ~8 = -10, so the else branch runs.
        if (mask0 == 0 && mask1 == -4) {
            // With every property present no default is needed, so the plain constructor is called
            // without reflection. guid!! holds because case 0 throws on null.
            return LoginUser(
                guid = guid!!,
                username = username,
                password = password,
                email = email,
                age = age,
                provider = provider,
                uid = uid,
                token = token,
                secret = secret,
                android_app_version = android_app_version,
                android_app_token = android_app_token,
                mobile_registration_token = mobile_registration_token,
                terms_agreed_at = terms_agreed_at,
                interests_array = interests_array,
                header_file_name = header_file_name,
                header_content_type = header_content_type,
                header_file_size = header_file_size,
                avatar_file_name = avatar_file_name,
                avatar_content_type = avatar_content_type,
                avatar_file_size = avatar_file_size,
                location = location,
                bio = bio,
                url = url,
                full_name = full_name,
                push_hearts = push_hearts,
                push_messages = push_messages,
                push_remixes = push_remixes,
                push_contributions = push_contributions,
                push_challenge_deadlines = push_challenge_deadlines,
                push_featured_challenges = push_featured_challenges,
                push_message_board = push_message_board,
                push_screening_room_releases = push_screening_room_releases,
                push_featured = push_featured,
                shrine_avatar_attributes = shrine_avatar_attributes
            )
        } else {
            // Reads the volatile field once into a local so the null check and the call use the
            // same value.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list must match LoginUser's defaults constructor. It gives the 34
                // property types in declaration order, with boxed Integer and Long for the
                // nullable numbers, then one int mask per 32 parameters and the
                // DefaultConstructorMarker type. A mismatch makes this lookup throw
                // NoSuchMethodException.
                localConstructor = LoginUser::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                    String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Attachment::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
                return localConstructor.newInstance(guid, username, password, email, age, provider, uid,
                    token, secret, android_app_version, android_app_token, mobile_registration_token,
                    terms_agreed_at, interests_array, header_file_name, header_content_type,
                    header_file_size, avatar_file_name, avatar_content_type, avatar_file_size, location,
                    bio, url, full_name, push_hearts, push_messages, push_remixes, push_contributions,
                    push_challenge_deadlines, push_featured_challenges, push_message_board,
                    push_screening_room_releases, push_featured, shrine_avatar_attributes, mask0, mask1,
                    null)
            }
            // Passes the masks so LoginUser applies its declared default for each property whose
            // bit is still set. The null values held for unseen properties are replaced wherever a
            // default exists. The trailing null fills the marker parameter.
            return localConstructor.newInstance(guid, username, password, email, age, provider, uid,
                token, secret, android_app_version, android_app_token, mobile_registration_token,
                terms_agreed_at, interests_array, header_file_name, header_content_type,
                header_file_size, avatar_file_name, avatar_content_type, avatar_file_size, location,
                bio, url, full_name, push_hearts, push_messages, push_remixes, push_contributions,
                push_challenge_deadlines, push_featured_challenges, push_message_board,
                push_screening_room_releases, push_featured, shrine_avatar_attributes, mask0, mask1,
                null)
        }
    }

    /**
     * Writes value_ as one JSON object, giving the names in the same order as options. A null
     * value_ is refused, so nullable use needs the adapter wrapped with nullSafe. Null properties
     * are passed to their nullable adapters, and whether they appear as null depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LoginUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        this.stringAdapter.toJson(writer, value_.guid)
        writer.name("username")
        this.nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        this.nullableStringAdapter.toJson(writer, value_.password)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("age")
        this.nullableIntAdapter.toJson(writer, value_.age)
        writer.name("provider")
        this.nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("uid")
        this.nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("secret")
        this.nullableStringAdapter.toJson(writer, value_.secret)
        writer.name("android_app_version")
        this.nullableStringAdapter.toJson(writer, value_.android_app_version)
        writer.name("android_app_token")
        this.nullableStringAdapter.toJson(writer, value_.android_app_token)
        writer.name("mobile_registration_token")
        this.nullableStringAdapter.toJson(writer, value_.mobile_registration_token)
        writer.name("terms_agreed_at")
        this.nullableStringAdapter.toJson(writer, value_.terms_agreed_at)
        writer.name("interests_array")
        this.nullableListOfStringAdapter.toJson(writer, value_.interests_array)
        writer.name("header_file_name")
        this.nullableStringAdapter.toJson(writer, value_.header_file_name)
        writer.name("header_content_type")
        this.nullableStringAdapter.toJson(writer, value_.header_content_type)
        writer.name("header_file_size")
        this.nullableLongAdapter.toJson(writer, value_.header_file_size)
        writer.name("avatar_file_name")
        this.nullableStringAdapter.toJson(writer, value_.avatar_file_name)
        writer.name("avatar_content_type")
        this.nullableStringAdapter.toJson(writer, value_.avatar_content_type)
        writer.name("avatar_file_size")
        this.nullableLongAdapter.toJson(writer, value_.avatar_file_size)
        writer.name("location")
        this.nullableStringAdapter.toJson(writer, value_.location)
        writer.name("bio")
        this.nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("full_name")
        this.nullableStringAdapter.toJson(writer, value_.full_name)
        writer.name("push_hearts")
        this.nullableStringAdapter.toJson(writer, value_.push_hearts)
        writer.name("push_messages")
        this.nullableStringAdapter.toJson(writer, value_.push_messages)
        writer.name("push_remixes")
        this.nullableStringAdapter.toJson(writer, value_.push_remixes)
        writer.name("push_contributions")
        this.nullableStringAdapter.toJson(writer, value_.push_contributions)
        writer.name("push_challenge_deadlines")
        this.nullableStringAdapter.toJson(writer, value_.push_challenge_deadlines)
        writer.name("push_featured_challenges")
        this.nullableStringAdapter.toJson(writer, value_.push_featured_challenges)
        writer.name("push_message_board")
        this.nullableStringAdapter.toJson(writer, value_.push_message_board)
        writer.name("push_screening_room_releases")
        this.nullableStringAdapter.toJson(writer, value_.push_screening_room_releases)
        writer.name("push_featured")
        this.nullableStringAdapter.toJson(writer, value_.push_featured)
        writer.name("shrine_avatar_attributes")
        this.nullableAttachmentAdapter.toJson(writer, value_.shrine_avatar_attributes)
        writer.endObject()
    }

    /**
     * Label returned when this adapter is printed, as in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginUser)"
    }
}
