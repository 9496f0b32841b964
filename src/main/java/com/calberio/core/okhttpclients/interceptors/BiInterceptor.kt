/*
 * Adds one fixed session id to every request. The id is a random UUID made when the interceptor is
 * built, and the module keeps the interceptor as a singleton.
 */
package com.calberio.core.okhttpclients.interceptors

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Business-intelligence headers: every call of one app session carries the same session id, so
 * the backends can group a user's calls without knowing the user.
 */
class BiInterceptor(private val sessionId: String = UUID.randomUUID().toString()) : Interceptor {
    /**
     * header() replaces any X-Session-Id already on the request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Session-Id", sessionId).build())
}
