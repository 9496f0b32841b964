/*
 * Declares two Retrofit calls to the same per-network token path that differ only in request body:
 * one obtains an app token, the other renews a user token from a refresh token.
 */
package com.calberio.repository.core.api

import com.calberio.webservice.core.data.token.AppTokenRequest
import com.calberio.webservice.core.data.token.RefreshTokenRequest
import com.calberio.webservice.core.data.token.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The token endpoint (Keycloak) of a network: app tokens (client credentials) and user token refresh. */
interface LoginService {

    /**
     * Both calls return the raw Response rather than throwing on an HTTP error status, so the
     * caller checks the status itself.
     */
    @POST("networks/{networkId}/token")
    suspend fun loginAsync(
        @Path("networkId") networkId: Int,
        @Body request: AppTokenRequest,
    ): Response<TokenResponse>

    @POST("networks/{networkId}/token")
    suspend fun refreshAsync(
        @Path("networkId") networkId: Int,
        @Body request: RefreshTokenRequest,
    ): Response<TokenResponse>
}
