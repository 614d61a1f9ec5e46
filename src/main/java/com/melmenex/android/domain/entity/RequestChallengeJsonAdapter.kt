/*
 * Maps RequestChallenge to and from a JSON object with guid, title, body and interest. guid goes
 * through a branch that rejects an explicit JSON null, while title, body and interest keep a null
 * as read. fromJson records in a bit mask which keys appeared and uses a reflected constructor
 * when any key is missing, so the data class defaults apply. toJson writes all four keys in a
 * fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * RequestChallenge Moshi adapter
 */
class RequestChallengeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestChallenge>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "guid",
        "title",
        "body",
        "interest",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * A JSON null read through this adapter comes back as null and is stored as is. Only the guid
     * branch turns a null result into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RequestChallenge>? = null

    override fun fromJson(reader: JsonReader): RequestChallenge? {
        var guid: String? = null
        var title: String? = null
        var body: String? = null
        var interest: String? = null
        // For {"title":"t"} the mask ends as 0x02.inv(), which is not 0xf.inv(). The constructor
        // below therefore leaves guid, body and interest to their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    interest = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four properties present: use the primary constructor directly
        return if (mask == 0xf.inv()) {
            RequestChallenge(guid!!, title, body, interest)
        } else {
            val localConstructor = constructorRef ?: RequestChallenge::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also {
                    constructorRef = it
                }
            // When bit 0x01 is set, the null guid is ignored and its default runs. Each such read
            // therefore gets a new random UUID string instead of a value from the JSON.
            localConstructor.newInstance(
                guid, title, body, interest,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RequestChallenge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("interest")
        nullableStringAdapter.toJson(writer, value.interest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestChallenge)"
}
