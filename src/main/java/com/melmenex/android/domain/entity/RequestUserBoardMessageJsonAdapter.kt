/*
 * Converts RequestUserBoardMessage to and from JSON with the keys "guid", "body" and "read_at".
 * fromJson gives each key one bit in mask0 and clears that bit when the key is read. When all
 * three keys are present, it calls the constructor directly. Otherwise the cached reflective
 * default-arguments constructor receives the mask, so it can fill in defaults for the missing
 * parameters. toJson writes all three keys in that fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestUserBoardMessageJsonAdapter(moshi: Moshi) : JsonAdapter<RequestUserBoardMessage>() {
    /**
     * The option indexes 0, 1 and 2 select the branches below and line up with mask bits 1, 2 and
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "body", "read_at")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "guid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "body")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "read_at")
    @Volatile
    private var constructorRef: Constructor<RequestUserBoardMessage>? = null

    override fun fromJson(reader: JsonReader): RequestUserBoardMessage? {
        var guid: String? = null
        var body: String? = null
        var readAt: Boolean? = null
        // For example, if only guid and body are read, -1 becomes -4. Bit 4 stays set, so read_at
        // takes its default of null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // guid alone rejects a JSON null; body and read_at accept it.
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    readAt = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // The value -8 means bits 1, 2 and 4 have all been cleared, so every key was present.
        return if (mask0 == -8) {
            RequestUserBoardMessage(guid!!, body, readAt)
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val constructor = this.constructorRef ?: 
                RequestUserBoardMessage::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The order of the arguments must match the parameter types given to
            // getDeclaredConstructor, with the mask followed by the marker slot.
            constructor.newInstance(guid, body, readAt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RequestUserBoardMessage?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("body")
        // For a null body, Moshi's JsonWriter leaves out the name unless serializeNulls is
        // enabled.
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("read_at")
        nullableBooleanAdapter.toJson(writer, value.read_at)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestUserBoardMessage)"
}
