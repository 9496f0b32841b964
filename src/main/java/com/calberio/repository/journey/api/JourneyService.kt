/*
 * Declares the trip planning calls Retrofit turns into HTTP requests under
 * networks/{networkId}/journeys. Every method suspends and returns Retrofit's raw Response, so
 * callers read the status and body themselves, and no method throws on an error status.
 */
package com.calberio.repository.journey.api

import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.JourneysResponse
import com.calberio.webservice.route.data.KpiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of trip planning: journey search, real-time schedules of a journey leg, the
 * user's journey history and its report, and the shape of a journey.
 */
interface JourneyService {

    /**
     * [mode] is the itinerary tab asked (public transport, bike, car...); null asks them all.
     * Retrofit takes the path before the query: callers that give the mode first go through the
     * extension of the same name (JourneyServiceCalls.kt).
     */
    @POST("networks/{networkId}/journeys")
    suspend fun getNewJourneysAsync(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Body parameters: JourneyRequest?
    ): Response<JourneysResponse>

    /**
     * Every filter is optional: Retrofit leaves a null query parameter out of the URL, so callers
     * send only the stop, line or vehicle keys they have.
     */
    @GET("networks/{networkId}/journeys/schedules")
    suspend fun getJourneySchedules(
        @Path("networkId") networkId: Int,
        @Query("stopAreaId") stopAreaId: String?,
        @Query("stopPointId") stopPointId: String?,
        @Query("toStopAreaId") toStopAreaId: String?,
        @Query("toStopPointId") toStopPointId: String?,
        @Query("direction") direction: String?,
        @Query("lineId") lineId: String?,
        @Query("vehicleJourneyId") vehicleJourneyId: String?,
        @Query("destinationDisplay") destinationDisplay: String?,
        @Query("startDateTime") startDateTime: String?,
        @Query("destinationId") destinationId: String?,
        @Query("vehicleNumber") vehicleNumber: String?
    ): Response<JourneySchedulesResponse>

    /** [from] and [to] are epoch milliseconds. */
    @GET("networks/{networkId}/journeys/history")
    suspend fun getJourneyHistory(
        @Path("networkId") networkId: Int,
        @Query("skip") skip: Int,
        @Query("pageSize") pageSize: Int,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Response<List<JourneysResponse.Group.ResultJourney>>

    /**
     * Takes the same from and to bounds as the history but no paging, so the whole window comes
     * back in one list.
     */
    @GET("networks/{networkId}/journeys/history/kpis")
    suspend fun getJourneysHistoryKpi(
        @Path("networkId") networkId: Int,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Response<List<KpiResponse>>

    /**
     * Clears the network's whole history in one call; the Unit body carries nothing, so callers go
     * by the status.
     */
    @DELETE("networks/{networkId}/journeys/history")
    suspend fun deleteJourneyHistory(
        @Path("networkId") networkId: Int
    ): Response<Unit>

    /**
     * journeyId fills a path segment, so Retrofit URL-encodes it; a null value makes Retrofit
     * throw, since path values may not be null.
     */
    @GET("networks/{networkId}/journeys/{journeyId}/shape")
    suspend fun getJourneyShape(
        @Path("networkId") networkId: Int,
        @Path("journeyId") journeyId: String?
    ): Response<List<JourneysResponse.Group.ResultJourney.Journey.Path>>
}
