package com.calberio.repository.proximity.api

import com.calberio.webservice.proximity.data.ProximityPointResponses
import com.calberio.webservice.proximity.data.ProximityResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the proximity (around me) backend, scoped under a network id. Positions
 * are sent as "lat,lon" strings; a null parameter is left out of the request.
 */
interface ProximityService {

    /**
     * The places and zones nearest to latLon, closest first.
     */
    @GET("networks/{networkId}/proximities")
    suspend fun getProximities(
        @Path("networkId") networkId: Int,
        @Query("latLon") latLon: String?,
        @Query("limit") limit: Int?,
    ): Response<ProximityResponse>

    /**
     * Map points around latLon, or inside the polygon given by bounds (four "lat,lon" corners
     * joined by ";"); with neither, every point of the network.
     */
    @GET("networks/{networkId}/proximities/points")
    suspend fun getMapPoints(
        @Path("networkId") networkId: Int,
        @Query("latLon") latLon: String?,
        @Query("bounds") bounds: String?,
        @Query("context") context: String?,
        @Query("limit") limit: Int?,
    ): Response<ProximityPointResponses>
}
