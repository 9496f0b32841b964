/*
 * Builds the app's shared OkHttp client. Application interceptors run in the order they are added.
 * Chucker is attached only on non-production builds, and only when the enable_http_notification
 * bool resource exists. Network-level logging sees each request as it goes on the wire. 401
 * responses are routed through the token authenticator. The client then gets fixed timeouts and is
 * limited to HTTP/1.1.
 */
package com.calberio.core.okhttpclients

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.calberio.core.okhttpclients.interceptors.BiInterceptor
import com.calberio.core.okhttpclients.interceptors.GatewayApiInterceptor
import com.calberio.core.okhttpclients.interceptors.TokenAuthenticator
import com.calberio.core.okhttpclients.interceptors.TokenInterceptor
import com.calberio.repository.core.okhttpclients.interceptors.BasicInterceptor
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.sharedextensions.hasFeatureFlag
import com.`is`.android.sharedextensions.isBuiltForProduction

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

internal fun DefaultOkHttpClient(
    flipperHttpLoggingInterceptor: Interceptor?,
    httpLoggingInterceptor: HttpLoggingInterceptor,
    tokenAuthenticator: TokenAuthenticator,
    basicInterceptor: BasicInterceptor,
    biInterceptor: BiInterceptor,
    tokenInterceptor: TokenInterceptor,
    gatewayApiInterceptor: GatewayApiInterceptor,
    context: Context
): OkHttpClient {
    return OkHttpClient.Builder().apply {
        //Interceptor order:
        //- first basic
        //- then bi
        //- then token
        //- then chucker (non-production builds only)
        //- then GatewayApiInterceptor
        addInterceptor(basicInterceptor)
        addInterceptor(biInterceptor)
        addInterceptor(tokenInterceptor)

        // If getIdentifier yields null because the resource is absent, Chucker is skipped
        // entirely, even on debug builds.
        if (!context.isBuiltForProduction()) {
            context.getIdentifier(resourceName = "enable_http_notification", defType = "bool")?.let {
                addInterceptor(ChuckerInterceptor.Builder(context).apply {
                    // The notification is shown only when hasFeatureFlag holds for that resource
                    // id, and captured calls are kept for one day.
                    collector(ChuckerCollector(context, showNotification = context.hasFeatureFlag(it), retentionPeriod = RetentionManager.Period.ONE_DAY))
                    // Bodies are recorded up to 250,000 bytes, no headers are redacted, and
                    // response bodies are read even when the app does not consume them.
                    maxContentLength(250_000L)
                    redactHeaders(emptyList())
                    alwaysReadResponseBody(true)
                }.build())
            }
        }

        addInterceptor(gatewayApiInterceptor)
        // As a network interceptor it logs each network attempt, which includes retries and
        // redirects.
        addNetworkInterceptor(httpLoggingInterceptor)

        authenticator(tokenAuthenticator)

        // Added after the gateway interceptor, it is the last application interceptor, so it sees
        // the request after all the others have changed it.
        flipperHttpLoggingInterceptor?.let { addInterceptor(it) }
    }.run {
        // In OkHttp a value of 0 means no connect timeout, while writes and reads give up after 30
        // and 60 seconds.
        connectTimeout(0, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)

        protocols(listOf(Protocol.HTTP_1_1))
        build()
    }
}
