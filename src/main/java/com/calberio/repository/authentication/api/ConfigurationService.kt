/*
 * Declares one Retrofit GET on the relative path configuration and returns the raw Response, so
 * ConfigurationRemoteDataSource parses status and body itself.
 */
package com.calberio.repository.authentication.api

import com.calberio.webservice.core.data.configuration.ConfigurationResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The network's OpenID sign-in configuration (base url BaseUrlString.User).
 */
internal interface ConfigurationService {

    @GET("configuration")
    suspend fun getConfiguration(): Response<ConfigurationResponse>
}
