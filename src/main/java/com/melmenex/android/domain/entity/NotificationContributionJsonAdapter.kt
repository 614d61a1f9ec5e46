/*
 * Reads and writes NotificationContribution as a JSON object with the keys record, challenge,
 * created_at, creator, id and type, delegating values to Moshi adapters obtained once per
 * instance. fromJson tracks which constructor arguments appeared using a bit mask. It builds the
 * object directly when both are present, and otherwise through a cached reflective constructor
 * that fills in defaults. Afterwards it copies the four other values onto the object. toJson emits
 * every key in one fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationContributionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationContribution>() {
    /**
     * Order matters: the index selectName returns picks the when branch below, and -1 marks an
     * unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("record", "challenge", "created_at", "creator", "id", "type")

    /**
     * One adapter handles both the record and the challenge keys, since both hold a Record.
     */
    private val recordAdapter: JsonAdapter<Record?> =
        moshi.adapter<Record?>(Record::class.java, emptySet(), "record")

    /**
     * Shared by created_at and type; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "created_at")

    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter<User?>(User::class.java, emptySet(), "creator")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Set lazily on the first read that lacks record or challenge; volatile makes the cached
     * reference visible to other threads, while concurrent first reads may each perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationContribution>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationContribution)"

    override fun fromJson(reader: JsonReader): NotificationContribution {
        var record: Record? = null
        var challenge: Record? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        // Starts as -1 with every bit set; clearing bit 0 records that record was read and
        // clearing bit 1 that challenge was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value alike so the reader stays
                    // positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON value decoded to null is rejected through Util.unexpectedNull rather
                    // than left as null.
                    record = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "record",
                        "record",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    challenge = recordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "challenge",
                        "challenge",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "created_at",
                    "created_at",
                    reader
                )

                3 -> creator = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "creator",
                    "creator",
                    reader
                )

                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 were both cleared, so both arguments exist. If only
        // challenge was read, mask0 is 0xFFFFFFFD and the else branch runs. The remaining bit 0
        // tells the constructor to use its default for record.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return NotificationContribution(
                record = record!!,
                challenge = challenge!!
            ).apply {
                this.created_at = created_at ?: this.created_at
                this.creator = creator ?: this.creator
                this.id = id ?: this.id
                this.type = type ?: this.type
            }
        } else {
            val localConstructor: Constructor<NotificationContribution> =
                this.constructorRef ?: NotificationContribution::class.java.getDeclaredConstructor(
                    Record::class.java,
                    Record::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; a null record or challenge is allowed
            // here only because the mask bit for it is set.
            val result = localConstructor.newInstance(record, challenge, mask0, null)
            return result.apply {
                // Absent keys leave the object's current values untouched; present ones replace
                // them.
                this.created_at = created_at ?: this.created_at
                this.creator = creator ?: this.creator
                this.id = id ?: this.id
                this.type = type ?: this.type
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationContribution?) {
        // Requires a non-null value; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value_.record)
        writer.name("challenge")
        recordAdapter.toJson(writer, value_.challenge)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("creator")
        userAdapter.toJson(writer, value_.creator)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
