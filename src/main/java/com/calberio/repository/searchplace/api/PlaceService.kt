/*
 * Retrofit interface whose suspend functions return the raw Response, leaving status checks and
 * body handling to the caller. Each path is scoped under the network id given as the first
 * parameter. Retrofit omits query parameters whose value is null.
 */
package com.calberio.repository.searchplace.api

import com.calberio.repository.searchplace.data.model.GeocodeResponse
import com.calberio.repository.searchplace.data.model.PlaceResponses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of place search: free-text search, the user's place history and reverse
 * geocoding, all scoped under a network id.
 */
interface PlaceService {

    /**
     * A null latitude or longitude drops that parameter; the server then ranks results without the
     * user position.
     */
    @GET("networks/{networkId}/places")
    suspend fun getPlacesAsync(
        @Path("networkId") networkId: Int,
        @Query("search") search: String,
        @Query("limit") limit: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("type") type: String
    ): Response<PlaceResponses>

    /**
     * Only the network id is sent, with no search text, limit or position.
     */
    @GET("networks/{networkId}/places/history")
    suspend fun getPlacesHistoryAsync(
        @Path("networkId") networkId: Int
    ): Response<PlaceResponses>

    /** Longitude comes before latitude, as the server expects. */
    @GET("networks/{networkId}/places/reverseGeocode")
    suspend fun reverseGeocode(
        @Path("networkId") networkId: Int,
        @Query("lon") longitude: Double,
        @Query("lat") latitude: Double
    ): Response<GeocodeResponse>
}
