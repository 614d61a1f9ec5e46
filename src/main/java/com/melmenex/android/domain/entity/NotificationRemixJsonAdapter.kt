/*
 * Converts JSON objects to and from NotificationRemix. The record and resource keys become
 * constructor arguments, and a two-bit mask notes which of them arrived. The four shared
 * notification fields are set on the built object afterwards. A missing argument routes
 * construction through a reflectively found constructor that applies defaults, kept in
 * constructorRef after the first use. toJson writes all six keys in a fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationRemixJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationRemix>() {

    override fun toString(): String = "GeneratedJsonAdapter(NotificationRemix)"

    /**
     * fromJson's numbered branches are these positions, so they must be kept in step with this
     * list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("record", "resource", "created_at", "creator", "id", "type")

    /**
     * One Record adapter handles both record and resource.
     */
    private val recordAdapter: JsonAdapter<Record> =
        moshi.adapter(Record::class.java, emptySet(), "record")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "created_at")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "creator")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NotificationRemix>? = null

    override fun fromJson(reader: JsonReader): NotificationRemix {
        var record: Record? = null
        var resource: Record? = null
        var created_at: String? = null
        var creator: User? = null
        var id: Int? = null
        var type: String? = null
        // A set bit marks a constructor parameter that was absent and takes its default
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    record = recordAdapter.fromJson(reader)
                    if (record == null) {
                        // An explicit null is rejected, so defaults apply only to keys that are
                        // missing.
                        throw Util.unexpectedNull("record", "record", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    resource = recordAdapter.fromJson(reader)
                    if (resource == null) {
                        throw Util.unexpectedNull("resource", "resource", reader)
                    }
                    // Bit 0 marks record and bit 1 marks resource, in constructor order.
                    mask0 = mask0 and 0x00000002.inv()
                }
                // The remaining keys are outside the constructor and do not alter the mask.
                2 -> {
                    created_at = stringAdapter.fromJson(reader)
                    if (created_at == null) {
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                    }
                }
                3 -> {
                    creator = userAdapter.fromJson(reader)
                    if (creator == null) {
                        throw Util.unexpectedNull("creator", "creator", reader)
                    }
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // An unrecognised key is skipped along with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: NotificationRemix
        // -4 is -1 with bits 0 and 1 cleared, meaning both Records were read. For example, JSON
        // with only resource gives -1 & ~2 = -3, so the reflective path runs and record becomes
        // Record().
        if (mask0 == -4) {
            result = NotificationRemix(
                record = record!!,
                resource = resource!!
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The two Records are followed by the Int mask and the marker type; null is
                // supplied for the marker.
                localConstructor = NotificationRemix::class.java.getDeclaredConstructor(
                    Record::class.java,
                    Record::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            result = localConstructor.newInstance(
                record,
                resource,
                mask0,
                null
            )
        }

        // The elvis keeps each constructed value unless the input supplied that key.
        result = result.also {
            it.created_at = created_at ?: it.created_at
            it.creator = creator ?: it.creator
            it.id = id ?: it.id
            it.type = type ?: it.type
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationRemix?) {
        // Only non-null instances are written; nullable uses need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are always written in this order, regardless of which were present on read.
        writer.beginObject()
        writer.name("record")
        recordAdapter.toJson(writer, value.record)

        writer.name("resource")
        recordAdapter.toJson(writer, value.resource)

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
