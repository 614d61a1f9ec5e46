/*
 * Reads and writes NotificationRequest as a JSON object with guid and six Boolean flags. Reading
 * gathers each field into a nullable local. It then builds the object with the plain constructor
 * when guid was present. Otherwise it uses Kotlin's default-argument constructor, found by
 * reflection and cached, so that a missing guid is generated. Writing emits all seven keys in a
 * fixed order.
 */
package com.melmenex.android.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("unused")
class NotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationRequest>() {
    /**
     * The position of each name here is the index matched in fromJson, so adding or reordering a
     * name means updating the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guid",
        "hearts_viewed_at",
        "comments_viewed_at",
        "mentions_viewed_at",
        "remixes_viewed_at",
        "contributions_viewed_at",
        "features_viewed_at",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")
    /**
     * Looked up once for the primitive boolean type and shared by all six flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hearts_viewed_at")

	/**
	 * Caches the reflective default-argument constructor; Volatile makes a value written by one
	 * thread visible to others, and threads that race only repeat the same lookup.
	 */
	@Volatile
    private var constructorRef: Constructor<NotificationRequest>? = null

    /**
     * Missing fields are reported only after the whole object has been read, so unknown keys never
     * end the loop early, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NotificationRequest {
        // Bit 0 is cleared once guid is read; otherwise the defaulting constructor supplies it.
        var mask0 = -1
        var guid: String? = null
        var hearts: Boolean? = null
        var comments: Boolean? = null
        var mentions: Boolean? = null
        var remixes: Boolean? = null
        var contributions: Boolean? = null
        var features: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null guid throws instead of falling back to the generated
                    // default; only an absent key uses the default.
                    guid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("guid", "guid", reader)
                    // 1.inv() has every bit set except bit 0, so starting from -1 this leaves -2,
                    // the value tested after the loop.
                    mask0 = mask0 and 1.inv()
                }
                // The flags have no defaults, so each stays null until read and must be present by
                // the end of the object.
                1 -> hearts = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hearts_viewed_at", "hearts_viewed_at", reader)
                2 -> comments = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comments_viewed_at", "comments_viewed_at", reader)
                3 -> mentions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mentions_viewed_at", "mentions_viewed_at", reader)
                4 -> remixes = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("remixes_viewed_at", "remixes_viewed_at", reader)
                5 -> contributions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contributions_viewed_at", "contributions_viewed_at", reader)
                6 -> features = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features_viewed_at", "features_viewed_at", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -2 means guid was read, so every parameter that has a default already has a value and
        // the ordinary constructor needs no reflection; an object that lacks guid leaves mask0 at
        // -1 and takes the else branch.
        if (mask0 == -2) {
            return NotificationRequest(
                guid = guid as String,
                hearts_viewed_at = hearts ?: throw Util.missingProperty("hearts_viewed_at", "hearts_viewed_at", reader),
                comments_viewed_at = comments ?: throw Util.missingProperty("comments_viewed_at", "comments_viewed_at", reader),
                mentions_viewed_at = mentions ?: throw Util.missingProperty("mentions_viewed_at", "mentions_viewed_at", reader),
                remixes_viewed_at = remixes ?: throw Util.missingProperty("remixes_viewed_at", "remixes_viewed_at", reader),
                contributions_viewed_at = contributions ?: throw Util.missingProperty("contributions_viewed_at", "contributions_viewed_at", reader),
                features_viewed_at = features ?: throw Util.missingProperty("features_viewed_at", "features_viewed_at", reader),
            )
        } else {
            // Kotlin's synthetic constructor takes the seven values, then an Int bitmask of the
            // defaults to apply, then a marker parameter; the first call stores it in
            // constructorRef for later reads.
            val localConstructor: Constructor<NotificationRequest> = this.constructorRef
                ?: NotificationRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // guid is still null here, but bit 0 of mask0 is set, so the constructor ignores that
            // argument and runs generateUuid() instead; each flag is still required and throws
            // when absent.
            return localConstructor.newInstance(
                guid,
                hearts ?: throw Util.missingProperty("hearts_viewed_at", "hearts_viewed_at", reader),
                comments ?: throw Util.missingProperty("comments_viewed_at", "comments_viewed_at", reader),
                mentions ?: throw Util.missingProperty("mentions_viewed_at", "mentions_viewed_at", reader),
                remixes ?: throw Util.missingProperty("remixes_viewed_at", "remixes_viewed_at", reader),
                contributions ?: throw Util.missingProperty("contributions_viewed_at", "contributions_viewed_at", reader),
                features ?: throw Util.missingProperty("features_viewed_at", "features_viewed_at", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; guid is written as stored, so reading the
     * output back keeps the same guid rather than generating a new one.
     */
    override fun toJson(writer: JsonWriter, value: NotificationRequest?) {
        val v = Objects.requireNonNull<NotificationRequest>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("guid"); stringAdapter.toJson(writer, v.guid)
        writer.name("hearts_viewed_at"); booleanAdapter.toJson(writer, v.hearts_viewed_at)
        writer.name("comments_viewed_at"); booleanAdapter.toJson(writer, v.comments_viewed_at)
        writer.name("mentions_viewed_at"); booleanAdapter.toJson(writer, v.mentions_viewed_at)
        writer.name("remixes_viewed_at"); booleanAdapter.toJson(writer, v.remixes_viewed_at)
        writer.name("contributions_viewed_at"); booleanAdapter.toJson(writer, v.contributions_viewed_at)
        writer.name("features_viewed_at"); booleanAdapter.toJson(writer, v.features_viewed_at)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(NotificationRequest)"
}
