/*
 * Declares Retrofit endpoints for a network's lines, a single line, its directions and its stop
 * areas. Each returns the raw Response for SchedulesDataSource to parse. Path values are
 * URL-encoded, and a query parameter passed as null is left out of the URL.
 */
package com.calberio.repository.schedules.api

import com.calberio.webservice.core.data.DirectionsResponse
import com.calberio.webservice.core.data.LineStopAreaResponse
import com.calberio.webservice.core.data.LinesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesService {

    @GET("networks/{networkId}/lines")
    suspend fun getLines(@Path("networkId") networkId: Int): Response<LinesResponse>

    /**
     * This uses the same endpoint as getLines, and with every filter null the request is
     * identical. networkId is nullable here, but a path value must be non-null for Retrofit, and
     * SchedulesDataSource always passes an Int.
     */
    @GET("networks/{networkId}/lines")
    suspend fun getLinesWithMode(
        @Path("networkId") networkId: Int?,
        @Query("modes") mode: String?,
        @Query("context") context: String?,
        @Query("scholar") scholar: Int?,
        @Query("search") searchConstraint: String?,
        @Query("exclusivePrm") exclusivePrm: String?,
    ): Response<LinesResponse>
    
    /**
     * This returns a LinesResponse, not a single Line. displayDirections is sent as true or false,
     * or left out when null.
     */
    @GET("networks/{networkId}/lines/{lineId}")
    suspend fun getLine(
        @Path("networkId") networkId: Int, 
        @Path("lineId") lineId: String, 
        @Query("displayDirections") displayDirections: Boolean?
    ): Response<LinesResponse>

    @GET("networks/{networkId}/lines/{lineId}/directions")
    suspend fun getLineDirectionsStopPoints(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("stopPoints") stopPoints: Boolean,
    ): Response<DirectionsResponse>

    /**
     * stopAreaId comes from fetchDirectionsStopAreas and goes into the path, so a slash in it is
     * encoded rather than adding a segment.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopAreas/{stopAreaId}/directions")
    suspend fun getLineDirectionsWithStopAreas(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Path("stopAreaId") stopAreaId: String,
    ): Response<DirectionsResponse>

    @GET("networks/{networkId}/lines/{lineId}/stopAreas")
    suspend fun getStopArea(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
    ): Response<LineStopAreaResponse>

}
