/*
 * Rewrites each Retrofit response body before normal conversion. The body is read in full as text,
 * passed through _Platform.removeNullJsonFields, wrapped as a new body with the original content
 * type, and handed to the next converter. The factory never returns null, so it wraps the
 * converter for every response type.
 */
package com.melmenex.android.data.util

import java.lang.reflect.Type
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio._Platform
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Removes null fields from a JSON response body before handing it to the next converter.
 */
class RemoveNullJsonFieldsConverter<T>(private val delegate: Converter<ResponseBody, T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        // string() consumes the body, hence the fresh body built below for the delegate.
        val string = value.string()

        val jsonDataWithoutNulls = _Platform.removeNullJsonFields(string)
        val valueWithoutNulls = jsonDataWithoutNulls.toResponseBody(value.contentType())

        @Suppress("UNCHECKED_CAST")
        return delegate.convert(valueWithoutNulls) as T
    }

    class Factory: Converter.Factory() {
        override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // Skips this factory, so the delegate is whichever converter follows it.
            val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)

            return RemoveNullJsonFieldsConverter(delegate)
        }
    }
}
