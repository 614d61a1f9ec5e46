/*
 * Converts RequestHeart to and from a JSON object whose only field is the string "guid". fromJson
 * clears a bit in a mask for each field it reads, then uses the plain constructor if every field
 * was found. Otherwise it uses the default-arguments constructor, which is looked up by reflection
 * once and kept in constructorRef. toJson always writes guid.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestHeartJsonAdapter(moshi: Moshi) : JsonAdapter<RequestHeart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("guid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "guid")
    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<RequestHeart>? = null

    override fun fromJson(reader: JsonReader): RequestHeart? {
        var guid: String? = null
        // A set bit marks a parameter that is still missing, and bit 0 is guid, so reading it
        // turns -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for guid throws here. A repeated "guid" key overwrites the
                    // earlier value, and unknown keys are skipped above.
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            RequestHeart(guid!!)
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val constructor = this.constructorRef ?: 
                RequestHeart::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructor.newInstance(guid, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RequestHeart?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestHeart)"
}
