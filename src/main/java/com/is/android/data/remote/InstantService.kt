/*
 * Declares callback-style Retrofit calls that list a network's localities, fetch one journey,
 * fetch user journeys and answer ride-sharing requests. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.`is`.android.data.remote

import com.calberio.instantbase.model.ridesharing.userjourney.UserJourneys
import com.calberio.instantbase.model.trip.Journey
import com.`is`.android.domain.LocalitiesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the legacy InstantCore web service, called with callbacks.
 */
interface InstantService {

    /**
     * Retrofit leaves out any query whose value is null, so search, lat and lon are optional and
     * each is sent on its own. For example, networkId 3, limit 10, search "par" and null
     * coordinates give networks/3/localities?limit=10&search=par.
     */
    @GET("networks/{networkId}/localities")
    fun getLocalities(
        @Path("networkId") networkId: Int,
        @Query("limit") limit: Int,
        @Query("search") searchConstraint: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Call<LocalitiesResponse>

    /** A journey by its id, e.g. a route updated with a ride-sharing offer (push NEWJOURNEY). */
    @GET("journeys/{journeyId}")
    fun getJourney(@Path("journeyId") journeyId: String?): Call<Journey>

    /** The user journeys of [userId], restricted to the one that [userJourneyId] names. */
    @GET("users/{userId}/userjourneys")
    fun getUserJourneys(
        @Path("userId") userId: Long,
        @Query("userjourneyid") userJourneyId: String?
    ): Call<UserJourneys>

    /**
     * Answers a ride-sharing request: [mode] is "ACCEPT" or "REFUSE" (a path part: Retrofit takes no
     * path parameter after a query one, and callers pass the mode first).
     */
    @POST("userjourneys/{userJourneyId}/requests/{mode}")
    fun sendRideSharingRequest(
        @Path("mode") mode: String,
        @Path("userJourneyId") otherUserJourneyId: String?,
        @Query("userjourneyid") myUserJourneyId: String?,
        @Query("from") fromPositionId: String?,
        @Query("to") toPositionId: String?
    ): Call<Any>
}
