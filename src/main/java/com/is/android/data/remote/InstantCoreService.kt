/*
 * Declares the core web service's calls for Retrofit, each scoped by a network id in its path.
 * They cover lines, schedules, airports, disruptions, notifications, and the signed-in user's
 * ride-sharing journeys and early pickups. Every method suspends and returns a Response, so an
 * HTTP error status arrives as a non-successful Response while a network failure throws. Retrofit
 * leaves out a query parameter whose value is null and rejects a null path value with an exception
 * before sending; Int and Boolean query values are sent as their text.
 */
package com.`is`.android.data.remote

import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.`is`.android.data.notification.model.NotificationResponse
import com.`is`.android.data.schedules.model.AirportResponse
import com.`is`.android.data.schedules.model.FlightSchedulesResponse
import com.`is`.android.domain.DisruptionsResponse
import com.`is`.android.domain.SubNetworksLinesDisruptionsRawResponse
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import com.`is`.android.domain.LinesDisruptionsResponse
import com.`is`.android.domain.LinesResponse
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.domain.MonitoringDetailResponse
import com.`is`.android.domain.NextDeparturesResponse
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.data.remote.request.UserJourneyRequest
import com.`is`.android.data.remote.request.UserPositionBodyRequest
import com.`is`.android.data.userjourney.model.AvailabilityDatesResponse
import com.`is`.android.data.userjourney.model.ConfirmEarlyPickupRequest
import com.`is`.android.data.userjourney.model.DateTimeRequest
import com.`is`.android.data.userjourney.model.EarlyPickupJourneyResponse
import com.`is`.android.data.userjourney.model.EarlyPickupTimesResponse
import com.`is`.android.data.userjourney.model.UserJourneyHistoryResponse
import com.`is`.android.data.userjourney.model.UserJourneyLiveResponse
import com.`is`.android.data.userjourney.model.UserJourneyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the InstantCore web service (v1): lines, next departures and disruptions
 * of a network.
 */
interface InstantCoreService {

    /* Lines */

    @GET("networks/{networkId}/lines")
    suspend fun getLines(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Query("scholar") scholar: Int,
        @Query("context") context: String?
    ): Response<LinesResponse>

    /**
     * Same path as getLines, but it filters by a search text instead of a context; scholar is
     * always sent.
     */
    @GET("networks/{networkId}/lines")
    suspend fun getLinesWithMode(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Query("scholar") scholar: Int,
        @Query("search") searchConstraint: String?
    ): Response<LinesResponse>

    /**
     * Overload that sends both context and search. Both methods share one name, so the argument
     * list decides which is called.
     */
    @GET("networks/{networkId}/lines")
    suspend fun getLinesWithMode(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Query("context") context: String?,
        @Query("scholar") scholar: Int,
        @Query("search") searchConstraint: String?
    ): Response<LinesResponse>

    /**
     * Adds a result limit, which is always sent, and an optional position: lat and lon go out only
     * when they are not null.
     */
    @GET("networks/{networkId}/lines")
    suspend fun getLinesWithModeAndLimit(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Query("limit") limit: Int,
        @Query("context") context: String?,
        @Query("scholar") scholar: Int,
        @Query("search") searchConstraint: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Response<LinesResponse>

    /**
     * Lines together with their disruptions, filtered by mode and by search text.
     */
    @GET("networks/{networkId}/lines/disruptions")
    suspend fun getLinesAndDisruptionsWithMode(
        @Path("networkId") networkId: Int,
        @Query("mode") mode: String?,
        @Query("search") searchConstraint: String?
    ): Response<LinesWithDisruptionsResponse>

    /**
     * Same endpoint as above, narrowed to a locality and a context.
     */
    @GET("networks/{networkId}/lines/disruptions")
    suspend fun getLinesAndDisruptionsFromLocality(
        @Path("networkId") networkId: Int,
        @Query("localityId") localityId: String?,
        @Query("context") context: String?
    ): Response<LinesWithDisruptionsResponse>

    /* Next departures */

    @GET("networks/{networkId}/stopareas/{stopAreaId}/schedules")
    suspend fun getSchedules(
        @Path("networkId") networkId: Int,
        @Path("stopAreaId") stopAreaId: String?,
        @Query("direction") direction: String?,
        @Query("dateTime") dateTime: String?,
        @Query("limit") limit: Int?
    ): Response<NextDeparturesResponse>

    /**
     * Next departures at a stop area for one line; a null direction, dateTime or limit is left out
     * of the query.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopareas/{stopAreaId}/schedules")
    suspend fun getSchedulesWithLine(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String?,
        @Path("stopAreaId") stopAreaId: String?,
        @Query("direction") direction: String?,
        @Query("dateTime") dateTime: String?,
        @Query("limit") limit: Int?
    ): Response<NextDeparturesResponse>

    /**
     * Same path as getSchedulesWithLine, with the destination's display name sent as the display
     * parameter.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopareas/{stopAreaId}/schedules")
    suspend fun getSchedulesWithDisplayName(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String?,
        @Path("stopAreaId") stopAreaId: String?,
        @Query("display") destinationName: String?
    ): Response<NextDeparturesResponse>

    /**
     * Calls the direct variant of the schedules path, with the destination stop area sent as the
     * to parameter.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopareas/{fromStopAreaId}/schedules/direct")
    suspend fun getSchedulesDirect(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String?,
        @Path("fromStopAreaId") fromStopAreaId: String?,
        @Query("to") toStopAreaId: String?,
        @Query("dateTime") dateTime: String?
    ): Response<NextDeparturesResponse>

    /**
     * Schedules at a stop point rather than a stop area, for one line.
     */
    @GET("networks/{networkId}/lines/{lineId}/stoppoints/{stopPointId}/schedules")
    suspend fun getSchedulesStopPointDirection(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String?,
        @Path("stopPointId") stopPointId: String?,
        @Query("direction") direction: String?,
        @Query("dateTime") dateTime: String?,
        @Query("limit") limit: Int?
    ): Response<NextDeparturesResponse>

    /**
     * The line's directions; the stopPoints flag is sent as true or false.
     */
    @GET("networks/{networkId}/lines/{lineId}/directions")
    suspend fun getStopPointDirections(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("stopPoints") stopPoints: Boolean
    ): Response<List<ScheduleDirection>>

    /* Airports */

    @GET("networks/{networkId}/airports")
    suspend fun getAirports(@Path("networkId") networkId: Int): Response<List<AirportResponse>>

    /**
     * Flights of one airport; both ids are non-null path values.
     */
    @GET("networks/{networkId}/airports/{airportId}/flights")
    suspend fun getFlightSchedules(
        @Path("networkId") networkId: Int,
        @Path("airportId") airportId: String
    ): Response<FlightSchedulesResponse>

    /* Disruptions */

    @GET("networks/{networkId}/disruptions/general")
    suspend fun getGeneralDisruptions(
        @Path("networkId") networkId: Int,
        @Query("context") context: String
    ): Response<DisruptionsResponse>

    /**
     * Disruptions of the whole network's lines, with no filter beyond the network.
     */
    @GET("networks/{networkId}/disruptions/lines")
    suspend fun getSortedLinesDisruptions(
        @Path("networkId") networkId: Int
    ): Response<LinesDisruptionsResponse>

    /**
     * Disruptions of a single line, in the same sorted response type that getSpecificDisruptions
     * returns.
     */
    @GET("networks/{networkId}/disruptions/lines/{lineId}")
    suspend fun getLineSortedLinesDisruptions(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String
    ): Response<LineTimeSortedLinesDisruptionsResponse>

    /**
     * [lineIds] are joined with "|".
     */
    @GET("networks/{networkId}/disruptions/lines/sorted")
    suspend fun getSpecificDisruptions(
        @Path("networkId") networkId: Int,
        @Query("lineIds") lineIds: String
    ): Response<LineTimeSortedLinesDisruptionsResponse>

    /**
     * One disruption by its id, in the LinesDisruption form.
     */
    @GET("networks/{networkId}/disruptions/{id}")
    suspend fun getDisruption(
        @Path("networkId") networkId: Int,
        @Path("id") id: String
    ): Response<LinesDisruption>

    /**
     * Detail of a monitoring disruption, on a separate path from getDisruption's.
     */
    @GET("networks/{networkId}/monitoring/disruptions/{id}")
    suspend fun monitoringDetail(
        @Path("networkId") networkId: Int,
        @Path("id") id: String
    ): Response<MonitoringDetailResponse>

    /**
     * With [disruptionsOnly] = 1, only the lines that have a disruption.
     */
    @GET("networks/{networkId}/disruptions/boards/lines")
    suspend fun getBoardsLines(
        @Path("networkId") networkId: Int,
        @Query("disruptionsOnly") disruptionsOnly: Int
    ): Response<LinesWithDisruptionsResponse>

    /**
     * Disruptions of each subnetwork, in a raw response type.
     */
    @GET("networks/{networkId}/disruptions/boards/subnetworks")
    suspend fun getBoardsSubnetworks(
        @Path("networkId") networkId: Int
    ): Response<SubNetworksLinesDisruptionsRawResponse>

    /* Notifications */

    @GET("networks/{networkId}/notifications")
    suspend fun getNotificationsAsync(
        @Path("networkId") networkId: Int
    ): Response<List<NotificationResponse>>

    /* Ride-sharing user journeys (of the signed-in user) */

    @GET("networks/{networkId}/userjourneys")
    suspend fun getUserJourneys(
        @Path("networkId") networkId: Int
    ): Response<List<UserJourneyResponse>>

    /** Sends the changed journeys (e.g. a cancellation); answers the user's updated list. */
    @PUT("networks/{networkId}/userjourneys")
    suspend fun updateUserJourneys(
        @Path("networkId") networkId: Int,
        @Body userJourneys: List<UserJourneyRequest>
    ): Response<List<UserJourneyResponse>>

    /**
     * Live state of one of the user's journeys, selected by its id in the path.
     */
    @GET("networks/{networkId}/userjourneys/{userJourneyId}/live")
    suspend fun getUserJourneyLive(
        @Path("networkId") networkId: Int,
        @Path("userJourneyId") userJourneyId: String
    ): Response<UserJourneyLiveResponse>

    /**
     * Paged journey history: nbResultsPerPage sets the size of each page and pageNumber selects
     * the page.
     */
    @GET("networks/{networkId}/userjourneys/history")
    suspend fun getUserJourneyHistory(
        @Path("networkId") networkId: Int,
        @Query("nbResultsPerPage") nbResultsPerPage: Int,
        @Query("pageNumber") pageNumber: Int
    ): Response<UserJourneyHistoryResponse>

    /**
     * The availability dates answered for the user's journeys.
     */
    @GET("networks/{networkId}/userjourneys/availabilities")
    suspend fun getUserJourneyAvailabilityAsync(
        @Path("networkId") networkId: Int
    ): Response<List<AvailabilityDatesResponse>>

    /**
     * Declared as Unit because the body of the answer is not used; only its status matters.
     */
    @POST("networks/{networkId}/users/position")
    suspend fun sendUserPosition(
        @Path("networkId") networkId: Int,
        @Body position: UserPositionBodyRequest
    ): Response<Unit>

    /**
     * A GET on the trip's earlypickup path returns EarlyPickupTimesResponse, while the POST below
     * sends a DateTimeRequest to the same path.
     */
    @GET("networks/{networkId}/trips/{tripId}/earlypickup")
    suspend fun requestEarlyPickupTimes(
        @Path("networkId") networkId: Int,
        @Path("tripId") tripId: String
    ): Response<EarlyPickupTimesResponse>

    /**
     * Answers with an EarlyPickupJourneyResponse. Confirming goes through the confirm path below,
     * which returns the user's journeys.
     */
    @POST("networks/{networkId}/trips/{tripId}/earlypickup")
    suspend fun requestEarlyPickup(
        @Path("networkId") networkId: Int,
        @Path("tripId") tripId: String,
        @Body dateTime: DateTimeRequest
    ): Response<EarlyPickupJourneyResponse>

    /** [sectionId] is the network id. */
    @POST("networks/{networkId}/trips/{tripId}/earlypickup/confirm")
    suspend fun confirmEarlyPickup(
        @Path("networkId") sectionId: Int,
        @Path("tripId") tripId: String,
        @Body request: ConfirmEarlyPickupRequest
    ): Response<List<UserJourneyResponse>>
}
