/*
 * Stamps each request with the network id that AppNetworkManager returns at call time, so a
 * network change applies from the next request.
 */
package com.calberio.core.okhttpclients.interceptors

import com.calberio.model.core.data.network.AppNetworkManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API gateway routes calls by network: each call names the network the app serves
 * (header X-Network-Id).
 */
class GatewayApiInterceptor(private val appNetworkManager: AppNetworkManager) : Interceptor {
    /**
     * header() replaces any X-Network-Id the caller set.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Network-Id", appNetworkManager.getId().toString())
                .build()
        )
}
