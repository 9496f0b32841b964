/*
 * Rewrites each outgoing request to set Accept to JSON and Accept-Language to the current default
 * locale's tag, replacing earlier values of those headers, then passes it down the chain.
 */
package com.calberio.repository.core.okhttpclients.interceptors

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every backend call carries: accepted content and the user's language. */
class BasicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
