/*
 * Converts JSON objects to and from NotificationMention. fromJson matches each key to its position
 * in the options table and reads the value through the adapter for its type. It also records in a
 * bit mask which of the three constructor values arrived. It then calls the plain constructor when
 * all three are present, or else a reflectively found constructor that fills in defaults, cached
 * in constructorRef. The other four values are assigned after construction, and toJson writes all
 * seven keys back through the same adapters.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationMentionJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMention>() {

    override fun toString(): String = "GeneratedJsonAdapter(NotificationMention)"

    /**
     * selectName returns an index into this list, so the numbered branches in fromJson must follow
     * any change to the order or set of names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("record", "user_board", "mention", "created_at", "creator", "id", "type")

    private val recordAdapter: JsonAdapter<Record> =
        moshi.adapter(Record::class.java, emptySet(), "record")

    /**
     * This one User adapter reads and writes both user_board and creator.
     */
    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user_board")

    private val commentAdapter: JsonAdapter<Comment> =
        moshi.adapter(Comment::class.java, emptySet(), "mention")

    /**
     * This one String adapter serves both created_at and type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "created_at")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NotificationMention>? = null

    override fun fromJson(reader: JsonReader): NotificationMention {
        var record: Record? = null
        var user_board: User? = null
        var mention: Comment? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        // A set bit marks a constructor parameter that was absent and takes its default
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may arrive in any order. If a key repeats, it is read again and its last value
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    record = recordAdapter.fromJson(reader)
                    if (record == null) {
                        // An explicit JSON null fails here instead of counting as absent, so only
                        // a missing key leads to a default.
                        throw Util.unexpectedNull("record", "record", reader)
                    }
                    // Bits 0, 1 and 2 stand for record, user_board and mention, in constructor
                    // order.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    user_board = userAdapter.fromJson(reader)
                    if (user_board == null) {
                        throw Util.unexpectedNull("user_board", "user_board", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    mention = commentAdapter.fromJson(reader)
                    if (mention == null) {
                        throw Util.unexpectedNull("mention", "mention", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                // created_at and the keys after it are not constructor parameters, so they leave
                // the mask alone.
                3 -> {
                    created_at = stringAdapter.fromJson(reader)
                    if (created_at == null) {
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                    }
                }
                4 -> {
                    creator = userAdapter.fromJson(reader)
                    if (creator == null) {
                        throw Util.unexpectedNull("creator", "creator", reader)
                    }
                }
                5 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // An unlisted key is dropped together with its value, so parsing continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: NotificationMention
        // Clearing bits 0 to 2 of -1 leaves ...11111000, which is -8, so this path has all three
        // values and the non-null assertions hold. For example, a payload with only record and
        // mention gives -1 & ~1 & ~4 = -6, which takes the reflective path with bit 1 still set.
        if (mask0 == -8) {
            result = NotificationMention(
                record = record!!,
                user_board = user_board!!,
                mention = mention!!
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The trailing Int parameter receives the mask, and the marker parameter only
                // selects this defaults constructor; null is passed for it.
                localConstructor = NotificationMention::class.java.getDeclaredConstructor(
                    Record::class.java,
                    User::class.java,
                    Comment::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Parameters whose bit is still set arrive as null, and the constructor substitutes
            // their declared defaults.
            result = localConstructor.newInstance(
                record,
                user_board,
                mention,
                mask0,
                null
            )
        }

        // The elvis keeps the constructed object's current value for any key that was absent.
        result = result.also {
            it.created_at = created_at ?: it.created_at
            it.creator = creator ?: it.creator
            it.id = id ?: it.id
            it.type = type ?: it.type
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationMention?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are always written, whether or not their values came from defaults.
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value.record)

        writer.name("user_board")
        userAdapter.toJson(writer, value.user_board)

        writer.name("mention")
        commentAdapter.toJson(writer, value.mention)

        writer.name("created_at")
        stringAdapter.toJson(writer, value.created_at)

        writer.name("creator")
        userAdapter.toJson(writer, value.creator)

        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }
}
