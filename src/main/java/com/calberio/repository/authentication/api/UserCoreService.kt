/*
 * One Retrofit POST that signs the user out of a network: LogoutBodyRequest is sent as the JSON
 * body and the raw, bodiless Response is returned.
 */
package com.calberio.repository.authentication.api

import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * User calls of InstantCore v3 (base url BaseUrlString.V3).
 */
interface UserCoreService {

    @POST("networks/{networkId}/users/logout")
    suspend fun logoutUserAsync(
        @Path("networkId") networkId: Int,
        @Body request: LogoutBodyRequest,
    ): Response<Unit>
}
