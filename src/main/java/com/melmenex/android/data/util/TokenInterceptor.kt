/*
 * Adds an Authorization header "Token token=<token>" to each outgoing request while the mutable
 * token is non-null; otherwise the request passes unchanged.
 */
package com.melmenex.android.data.util

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response = chain
            .request()
            .let {
                with(it.newBuilder()) {
                    token?.let { token -> addHeader("Authorization", "Token token=$token") }

                    build()
                }
            }
            .let {
                chain.proceed(it)
            }
}
