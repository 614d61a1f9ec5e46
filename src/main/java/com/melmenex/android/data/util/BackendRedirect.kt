package com.melmenex.android.data.util

import com.melmenex.android.melmenex.BuildConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests for the backend hosts that the code names (the API on app.example, uploads on
 * api.example) to BuildConfig.SERVER_URL, the backend of this build: the stand-in server on this
 * machine. Other hosts are left alone.
 */
object BackendRedirect : Interceptor {
    private val backendHosts = setOf("app.example", "api.example")
    private val server = BuildConfig.SERVER_URL.toHttpUrl()

    fun redirect(url: HttpUrl): HttpUrl = if (url.host in backendHosts) {
        url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    } else {
        url
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().let { it.newBuilder().url(redirect(it.url)).build() })
}
