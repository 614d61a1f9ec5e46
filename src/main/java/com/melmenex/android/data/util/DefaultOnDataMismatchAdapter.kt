/*
 * Wraps a Moshi adapter so that JSON the wrapped adapter rejects with JsonDataException decodes to
 * a fixed default instead of failing. The factory matches one exact type and uses the next adapter
 * in line as the delegate. fromJson decodes from a peeked copy, then skips the value on the real
 * reader.
 */
package com.melmenex.android.data.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DefaultOnDataMismatchAdapter<T> private constructor(
        val delegate: JsonAdapter<T>,
        val defaultValue: T
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? {
        // Decode from a peeked copy so a type mismatch falls back to the default value
        val peekedReader = reader.peekJson()

        return try {
            delegate.fromJson(peekedReader)
        } catch (e: JsonDataException) {
            defaultValue
        } finally {
            peekedReader.close()
        }.also {
            // Runs after success or fallback, so the original reader moves past exactly one value
            // either way.
            reader.skipValue()
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }

    companion object {
        fun <T> newFactory(type: Class<T>, defaultValue: T): JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(requestedType: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (type != requestedType) {
                    return null
                }

                // nextAdapter skips this factory, so the delegate is never this same wrapper.
                val delegate = moshi.nextAdapter<T>(this, type, annotations)

                return DefaultOnDataMismatchAdapter(delegate, defaultValue)
            }
        }
    }
}
