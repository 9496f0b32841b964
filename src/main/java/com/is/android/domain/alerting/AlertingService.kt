/*
 * Declares the suspending Retrofit calls of the alerting backend, and Retrofit generates their
 * implementation in alertingModule, resolving each relative path against the v3 base URL. A
 * subscriber is created first, and every other call then needs a subscriberId in its path. Every
 * call returns the raw Response, so an HTTP error comes back as a non-successful response for the
 * caller to check, while a network failure still throws.
 */
package com.`is`.android.domain.alerting

import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The traffic alert backend: one subscriber per device (its push token), holding one subscription
 * per line with optional time slots.
 */
interface AlertingService {

    /**
     * The body has the same type as the response, so the client sends a subscriber object and
     * reads back the stored one.
     */
    @POST("alerting/subscribers")
    suspend fun createSubscriber(@Body body: AlertingSubscriberResponse): Response<AlertingSubscriberResponse>

    @GET("alerting/subscribers/{subscriberId}")
    suspend fun getSubscriber(@Path("subscriberId") subscriberId: String): Response<AlertingSubscriberResponse>

    @PUT("alerting/subscribers/{subscriberId}")
    suspend fun updateSubscriber(
        @Path("subscriberId") subscriberId: String,
        @Body body: AlertingSubscriberResponse,
    ): Response<AlertingSubscriberResponse>

    @DELETE("alerting/subscribers/{subscriberId}")
    suspend fun deleteSubscriber(@Path("subscriberId") subscriberId: String): Response<Unit>

    /**
     * Adding a line returns the subscriber rather than the single subscription, so callers can
     * replace their copy instead of merging it.
     */
    @POST("alerting/subscribers/{subscriberId}/lines/{lineId}")
    suspend fun addLineSubscription(
        @Path("subscriberId") subscriberId: String,
        @Path("lineId") lineId: String,
        @Body body: AlertingRequestBodySubscription,
    ): Response<AlertingSubscriberResponse>

    @PUT("alerting/subscribers/{subscriberId}/lines/{lineId}")
    suspend fun updateLineSubscription(
        @Path("subscriberId") subscriberId: String,
        @Path("lineId") lineId: String,
        @Body body: AlertingRequestBodySubscription,
    ): Response<AlertingSubscriberResponse>

    /**
     * Unlike deleteSubscriber, whose body is Unit, removing one line still returns the remaining
     * subscriber.
     */
    @DELETE("alerting/subscribers/{subscriberId}/lines/{lineId}")
    suspend fun deleteLineSubscription(
        @Path("subscriberId") subscriberId: String,
        @Path("lineId") lineId: String,
    ): Response<AlertingSubscriberResponse>

    @PATCH("alerting/subscribers/{subscriberId}/subscriptions")
    suspend fun updateSubscriptions(
        @Path("subscriberId") subscriberId: String,
        @Query("status") status: String?,
        @Body body: AlertingRequestBody,
    ): Response<AlertingSubscriberResponse>

    /**
     * The ids go in the body as a bare JSON array.
     */
    @PUT("alerting/subscribers/{subscriberId}/subnetworks")
    suspend fun updateSubNetworks(
        @Path("subscriberId") subscriberId: String,
        @Body subNetworkIds: List<String>,
    ): Response<AlertingSubscriberResponse>
}
