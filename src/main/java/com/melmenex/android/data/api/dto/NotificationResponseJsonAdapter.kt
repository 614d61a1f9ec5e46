/*
 * Converts a JSON object holding an items array to and from NotificationResponse, and hands each
 * element to Moshi's adapter for Notification. It follows the same pattern as
 * MentionResponseJsonAdapter: reading skips unknown keys, and a missing or null items value fails
 * the read.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.Notification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * Requested from Moshi once when the adapter is built; the items string only names the
     * property in Moshi's error messages.
     */
    private val listOfNotificationAdapter: JsonAdapter<List<Notification>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Notification::class.java),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): NotificationResponse {
        var items: List<Notification>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is items, the only name in options; -1 covers every other key, which is
            // skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfNotificationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing items key is reported with the reader's
        // current path past the object.
        return NotificationResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    /**
     * A null value throws NullPointerException, so callers writing a nullable field need this
     * adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        val v = Objects.requireNonNull<NotificationResponse>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        listOfNotificationAdapter.toJson(writer, v.items)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(NotificationResponse)"
}
