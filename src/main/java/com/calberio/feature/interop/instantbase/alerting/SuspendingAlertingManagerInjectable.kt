/*
 * Lower level than the callback interop. The properties and checks read the subscriber held here,
 * while each suspending change returns a Result of the whole subscriber response. Line changes
 * take a request body that the caller builds.
 */
package com.calberio.feature.interop.instantbase.alerting

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line

/**
 * The traffic alert subscriber of this device and its line subscriptions, with suspending calls to
 * the alerting back end. Each change answers the subscriber as the back end returns it.
 */
interface SuspendingAlertingManagerInjectable {
    /**
     * Nullable, so it is null while no subscriber is known.
     */
    val subscriberId: String?
    val subscriptionsLines: List<Line>
    val subscriptionsLineSchedules: List<AlertingLineSchedules>

    /**
     * Synchronous, answered from the state held here without a call.
     */
    fun hasSubscribed(): Boolean
    fun hasLineEnabledSubscriptions(): Boolean
    fun getSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules?
    fun isLineSubscribedForAlerting(lineId: String): Boolean

    /**
     * Returns nothing; its effect is only on the held subscriber state.
     */
    suspend fun getSubscriptionsOrAddSubscriber()
    /**
     * Returns the id as a nullable value rather than a Result.
     */
    suspend fun createSubscriber(): String?
    suspend fun getSubscriptions(): Result<AlertingSubscriberResponse>
    /**
     * Both the device token and the custom subscriber id are nullable.
     */
    suspend fun updateSubscriber(deviceToken: String?, customSubscriberId: String?): Result<AlertingSubscriberResponse>
    suspend fun deleteSubscriber(): Result<Unit>
    suspend fun removeSubscriptionsForLineId(lineId: String): Result<AlertingSubscriberResponse>
    /**
     * The caller builds the request body; this method sends it for lineId.
     */
    suspend fun addSubscriptionsForLine(lineId: String, requestBody: AlertingRequestBodySubscription): Result<AlertingSubscriberResponse>
    suspend fun updateSubscriptionsForLine(lineId: String, requestBody: AlertingRequestBodySubscription): Result<AlertingSubscriberResponse>
    /**
     * The target status is sent together with a request body describing the lines it covers.
     */
    suspend fun toggleLinesSubscriptionsStatus(
        status: AlertingSubscription.Status,
        requestBody: AlertingRequestBody,
    ): Result<AlertingSubscriberResponse>
    /**
     * Sends newSubNetworkList for the subscriber and returns the updated response.
     */
    suspend fun updateSubNetworks(newSubNetworkList: List<SubNetwork>): Result<AlertingSubscriberResponse>
}
