/*
 * Retrofit calls of InstantCore v3 for one network: its description, layouts, journey options,
 * help urls, disruption boards, line directions and the tod calls of a line. Every call returns
 * the raw Response for the caller to parse. Drop-off points need a pickupPointId, and the
 * timesheet needs the direction, pickup and drop-off ids plus dates, so a booking flow calls them
 * in that order.
 */
package com.calberio.repository.core.api

import com.calberio.repository.core.data.network.AppNetworkResponse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse
import com.calberio.webservice.core.data.route.options.JourneyOptionResponse
import com.calberio.webservice.core.data.route.options.LayoutItineraryResponse
import com.calberio.webservice.core.data.sav.HelpUrlsResponse
import com.calberio.webservice.core.data.disruptions.DisruptionBoardLightResponse
import com.calberio.webservice.core.data.disruptions.DisruptionsBoardAreasResponse
import com.calberio.webservice.core.data.DirectionsResponse
import com.calberio.webservice.core.data.tod.TodBookableTimesheetResponse
import com.calberio.webservice.core.data.tod.TodPointResponse
import com.calberio.webservice.core.data.tod.TodZoneResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** InstantCore v3: the network's configuration, layouts, disruption boards and lines. */
interface InstantCoreServiceV3 {

    @GET("networks/{networkId}")
    suspend fun getNetworkAsync(@Path("networkId") networkId: Int): Response<AppNetworkResponse>

    /**
     * lastUpdate is sent in the query string exactly as given; this interface applies no date
     * format.
     */
    @GET("networks/{networkId}/layouts")
    suspend fun getAllLayoutItemsAsync(
        @Path("networkId") networkId: Int,
        @Query("lastUpdate") lastUpdate: String,
    ): Response<LayoutItemsResponse>

    /**
     * Journey options come back as a bare JSON array, hence the List.
     */
    @GET("networks/{networkId}/journeys/options")
    suspend fun getJourneyOptions(@Path("networkId") networkId: Int): Response<List<JourneyOptionResponse>>

    @GET("networks/{networkId}/layouts/itinerary")
    suspend fun getItineraryLayout(@Path("networkId") networkId: Int): Response<LayoutItineraryResponse>

    @GET("networks/{networkId}/helpurls")
    suspend fun requestHelpUrlsAsync(@Path("networkId") networkId: Int): Response<HelpUrlsResponse>

    @GET("networks/{networkId}/disruptions/boards/light")
    suspend fun getBoardLightDisruptions(@Path("networkId") networkId: Int): Response<DisruptionBoardLightResponse>

    @GET("networks/{networkId}/disruptions/boards/areas")
    suspend fun getBoardAreasDisruptions(@Path("networkId") networkId: Int): Response<DisruptionsBoardAreasResponse>

    /**
     * stopPoints is written into the query as the text true or false.
     */
    @GET("networks/{networkId}/lines/{lineId}/directions")
    suspend fun getLineDirections(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("stopPoints") stopPoints: Boolean,
    ): Response<DirectionsResponse>

    @GET("networks/{networkId}/lines/{lineId}/tod/zone")
    suspend fun getTodZone(@Path("networkId") networkId: Int, @Path("lineId") lineId: String): Response<TodZoneResponse>

    /**
     * Pickup points are listed for the whole line; their ids feed the drop-off and timesheet
     * calls.
     */
    @GET("networks/{networkId}/lines/{lineId}/tod/pickuppoints")
    suspend fun getTodPickupPoints(@Path("networkId") networkId: Int, @Path("lineId") lineId: String): Response<List<TodPointResponse>>

    /**
     * Drop-off points depend on the chosen pickup point, which is passed as pickupPointId.
     */
    @GET("networks/{networkId}/lines/{lineId}/tod/dropoffpoints")
    suspend fun getTodDropOffPoints(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("pickupPointId") pickupPointId: String,
    ): Response<List<TodPointResponse>>

    /** [dates]: ISO 8601 dates separated by commas. */
    @GET("networks/{networkId}/lines/{lineId}/tod/timesheet")
    suspend fun getTodBookableTimesheet(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("directionId") directionId: String,
        @Query("pickupPointId") pickupPointId: String,
        @Query("dropOffPointId") dropOffPointId: String,
        @Query("dates") dates: String,
    ): Response<List<TodBookableTimesheetResponse>>
}
