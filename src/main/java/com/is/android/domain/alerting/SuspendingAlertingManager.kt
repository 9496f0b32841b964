/*
 * Adapts an AlertingManager to the SuspendingAlertingManagerInjectable interface by forwarding
 * every member to it. Queries, property reads and some fetch calls pass straight through in the
 * caller's context. The subscriber deletion and the line, status and sub-network changes are
 * wrapped in withContext(Dispatchers.IO), so they run on the IO dispatcher while the caller
 * suspends. No state is kept here; callers see the wrapped manager's state.
 */
package com.`is`.android.domain.alerting

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.feature.interop.instantbase.alerting.SuspendingAlertingManagerInjectable
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuspendingAlertingManager(
    private val manager: AlertingManager,
) : SuspendingAlertingManagerInjectable {
    override fun hasSubscribed(): Boolean = manager.hasSubscribed()

    /**
     * Read from the manager on each access rather than cached, so it reflects the manager's
     * current subscriber.
     */
    override val subscriberId: String?
        get() = manager.subscriberId

    override fun hasLineEnabledSubscriptions(): Boolean = manager.hasLineEnabledSubscriptions()

    /**
     * Unlike the write methods below, this runs in the caller's coroutine context with no
     * dispatcher switch.
     */
    override suspend fun getSubscriptionsOrAddSubscriber() {
        manager.getSubscriptionsOrAddSubscriber()
    }

    /**
     * The manager's Result is collapsed with getOrNull, so a failure reaches the caller as null
     * and its error details are dropped.
     */
    override suspend fun createSubscriber(): String? = manager.createSubscriber().getOrNull()

    override suspend fun getSubscriptions(): Result<AlertingSubscriberResponse> = manager.getSubscriptions()

    override suspend fun updateSubscriber(
        deviceToken: String?,
        customSubscriberId: String?,
    ): Result<AlertingSubscriberResponse> = manager.updateSubscriber(deviceToken, customSubscriberId)

    /**
     * withContext returns the block's last value, so the manager's return value becomes this
     * method's result.
     */
    override suspend fun deleteSubscriber() = withContext(Dispatchers.IO) {
        manager.deleteSubscriber()
    }

    /**
     * Both list properties are re-read from the manager on every access.
     */
    override val subscriptionsLines: List<Line>
        get() = manager.subscriptionsLines

    override val subscriptionsLineSchedules: List<AlertingLineSchedules>
        get() = manager.subscriptionsLineSchedules

    override fun getSubscriptionsSchedulesForLine(id: String) = manager.getSubscriptionsSchedulesForLine(id)

    override fun isLineSubscribedForAlerting(lineId: String): Boolean = manager.isLineSubscribedForAlerting(lineId)

    override suspend fun removeSubscriptionsForLineId(lineId: String) = withContext(Dispatchers.IO) {
        manager.removeSubscriptionsForLineId(lineId)
    }

    override suspend fun addSubscriptionsForLine(
        lineId: String,
        requestBody: AlertingRequestBodySubscription,
    ) = withContext(Dispatchers.IO) {
        manager.addSubscriptionsForLine(lineId, requestBody)
    }

    override suspend fun updateSubscriptionsForLine(
        lineId: String,
        requestBody: AlertingRequestBodySubscription,
    ) = withContext(Dispatchers.IO) {
        manager.updateSubscriptionsForLine(lineId, requestBody)
    }

    override suspend fun toggleLinesSubscriptionsStatus(
        status: AlertingSubscription.Status,
        requestBody: AlertingRequestBody,
    ) = withContext(Dispatchers.IO) {
        manager.toggleLinesSubscriptionsStatus(status, requestBody)
    }

    /**
     * The new list is passed through unchanged; any merging or replacement happens in the manager.
     */
    override suspend fun updateSubNetworks(
        newSubNetworkList: List<SubNetwork>,
    ) = withContext(Dispatchers.IO) {
        manager.updateSubNetworks(newSubNetworkList)
    }
}
