package com.`is`.android.data.remote

import com.`is`.android.domain.LocalitiesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the legacy InstantCore web service, called with callbacks.
 */
interface InstantService {

    @GET("networks/{networkId}/localities")
    fun getLocalities(
        @Path("networkId") networkId: Int,
        @Query("limit") limit: Int,
        @Query("search") searchConstraint: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Call<LocalitiesResponse>
}
