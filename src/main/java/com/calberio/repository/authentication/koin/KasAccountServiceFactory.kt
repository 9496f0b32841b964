/*
 * Builds the Keycloak account Retrofit client for Koin, taking the OkHttpClient from the scope and
 * a Gson converter set up by createJsonConverterFactory.
 */
package com.calberio.repository.authentication.koin

import com.calberio.repository.authentication.api.KasAccountService
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Keycloak account service sits on the sign-in server (BaseUrlString.Login); a base url given
 * as first injection parameter replaces it.
 */
internal fun createKasAccountService(scope: Scope, parameters: ParametersHolder): KasAccountService {
    // Injecting with a String parameter overrides the base url; with no parameter, the Login url
    // from the scope is used.
    val baseUrl = parameters.getOrNull<String>() ?: scope.get<BaseUrlString.Login>().url
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
        .client(scope.get())
        .build()
        .create(KasAccountService::class.java)
}
