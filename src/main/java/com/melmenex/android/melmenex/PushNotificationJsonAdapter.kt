/*
 * Converts PushNotification objects to and from JSON objects keyed messageId, notificationType,
 * releaseIds and url, using Moshi delegate adapters for String and List<Int>. fromJson reads the
 * keys in any order, rejects JSON nulls and records in a bitmask which keys appeared. When all
 * four keys are present it calls the ordinary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which is looked up by reflection once and then cached. toJson writes all
 * four keys in a fixed order.
 */
package com.melmenex.android.melmenex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<PushNotification>() {
    /**
     * Key order fixes the indices selectName returns, 0 for messageId through 3 for url, and the
     * when branches in fromJson match on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "notificationType",
            "releaseIds", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "releaseIds")

    @Volatile
    private var constructorRef: Constructor<PushNotification>? = null

    override fun fromJson(reader: JsonReader): PushNotification? {
        var messageId: String? = null
        var notificationType: String? = null
        var releaseIds: List<Int>? = null
        var url: String? = null
        // Bits 0 to 3 start set, and each is cleared when its key is read; bits still set tell the
        // defaults constructor which parameters take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        // A JSON null throws instead of being stored, so any key that is read
                        // yields a non-null value.
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                    // -2 clears bit 0, as -3, -5 and -9 clear bits 1 to 3 below; a repeated key
                    // overwrites the earlier value.
                    mask0 = mask0.and(-2)
                }
                1 -> {
                    notificationType = stringAdapter.fromJson(reader)
                    if (notificationType == null) {
                        throw Util.unexpectedNull("notificationType", "notificationType", reader)
                    }
                    mask0 = mask0.and(-3)
                }
                2 -> {
                    releaseIds = listOfIntAdapter.fromJson(reader)
                    if (releaseIds == null) {
                        throw Util.unexpectedNull("releaseIds", "releaseIds", reader)
                    }
                    mask0 = mask0.and(-5)
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0.and(-9)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 has bits 0 to 3 clear, so all four keys were read. With url missing, mask0 is
        // -1 & -2 & -3 & -5 = 0xFFFFFFF8, and the else branch runs.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PushNotification(
                    messageId = messageId as String,
                    notificationType = notificationType as String,
                    releaseIds = releaseIds as List<Int>,
                    url = url as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PushNotification> = this.constructorRef ?:
                    PushNotification::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Parameters whose mask bit is set get their defaults, so the nulls passed for missing
            // keys are ignored.
            localConstructor.newInstance(
                    /* messageId = */ messageId,
                    /* notificationType = */ notificationType,
                    /* releaseIds = */ releaseIds,
                    /* url = */ url,
                    /* mask0 = */ mask0,
                    /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PushNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)

        writer.name("notificationType")
        stringAdapter.toJson(writer, value.notificationType)

        writer.name("releaseIds")
        listOfIntAdapter.toJson(writer, value.releaseIds)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushNotification)"
}
