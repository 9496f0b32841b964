/*
 * Retrofit calls that read, sign out and delete the user's account on one network. Each call puts
 * networkId in the path and returns the raw Response for the caller to parse.
 */
package com.calberio.repository.authentication.api

import com.calberio.authentication.webservice.data.request.KasLogoutBodyRequest
import com.calberio.authentication.webservice.data.user.KasUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Keycloak account service (KAS) of the network, used when has_keycloak_authent is on.
 */
interface KasAccountService {

    /**
     * attributes is sent as one query string, so the caller chooses which attribute names to ask
     * for and joins them.
     */
    @GET("networks/{networkId}/account")
    suspend fun getUserAsync(
        @Path("networkId") networkId: Int,
        @Query("attributes") attributes: String,
    ): Response<KasUserResponse>

    @POST("networks/{networkId}/account/logout")
    suspend fun logoutUserAsync(
        @Path("networkId") networkId: Int,
        @Body request: KasLogoutBodyRequest,
    ): Response<Unit>

    /**
     * Deleting the account returns no body on success, hence Response<Unit>.
     */
    @DELETE("networks/{networkId}/account")
    suspend fun unregisterAsync(@Path("networkId") networkId: Int): Response<Unit>
}
