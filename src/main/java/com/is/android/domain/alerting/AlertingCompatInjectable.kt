/*
 * Adapts the AlertingCompatInterop interface onto the static AlertingCompat helpers and supplies
 * the application Context captured at construction to each call. Most members forward their
 * arguments unchanged, inserting the context where each AlertingCompat signature expects it. The
 * callback overloads of deleteSubscriber and fetchSubscriptions instead wait for a Result and
 * route it to optional success or failure callbacks. The class holds no state besides that
 * context.
 */
package com.`is`.android.domain.alerting

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.instantbase.alerting.AlertingCompatInterop
import com.calberio.feature.interop.instantbase.alerting.LineSubscriptionsStatus
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.line.Line

/**
 * appContext is the only field and is passed into every forwarded call except the hasSubscribed
 * overload that takes its own Context.
 */
class AlertingCompatInjectable(private val appContext: Context) : AlertingCompatInterop {

    override fun hasAlertingOrStifMonitoringEnabled(): Boolean = AlertingCompat.hasAlertingOrStifMonitoringEnabled(appContext)

    /**
     * AlertingCompat takes the context as its second argument, so it goes between line and
     * schedule. The callbacks are passed through, so this class never invokes them itself.
     */
    override suspend fun addSubscriptionForLine(
        line: Line,
        schedule: AlertingSchedule,
        addSubscriptionOnly: Boolean,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    ) = AlertingCompat.addSubscriptionForLine(line, appContext, schedule, addSubscriptionOnly, successCallback, failureCallback)

    override suspend fun deleteSubscriber(): Result<Unit> = AlertingCompat.deleteSubscriber(appContext)

    /**
     * After the suspend call returns, Success invokes successCallback and Error invokes
     * failureCallback. A null callback is skipped. The error's exception is wrapped in a new
     * Exception, so callers receive it as the cause, not directly.
     */
    override suspend fun deleteSubscriber(successCallback: (() -> Unit)?, failureCallback: ((Exception) -> Unit)?) =
        AlertingCompat.deleteSubscriber(appContext).let { result ->
            if (result is Result.Success) successCallback?.invoke()
            if (result is Result.Error) failureCallback?.invoke(Exception(result.exception))
        }

    /**
     * Uses fetchSubscriptionsInternal and then dispatches its Result in the same way as the
     * deleteSubscriber overload above.
     */
    override suspend fun fetchSubscriptions(successCallback: ((AlertingSubscriberResponse?) -> Unit)?, failureCallback: ((Exception) -> Unit)?) =
        AlertingCompat.fetchSubscriptionsInternal(appContext).let { result ->
            if (result is Result.Success<*>) successCallback?.invoke(result.data as AlertingSubscriberResponse?)
            if (result is Result.Error) failureCallback?.invoke(Exception(result.exception))
        }

    override fun getCachedSubscriptionsLineSchedules(): List<AlertingLineSchedules> = AlertingCompat.getCachedSubscriptionsLineSchedules(appContext)

    override fun getCachedSubscriptionsLines(): List<Line> = AlertingCompat.getCachedSubscriptionsLines(appContext)

    override fun getCachedSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules? =
        AlertingCompat.getCachedSubscriptionsSchedulesForLine(id, appContext)

    override fun getSubscriberId(): String? = AlertingCompat.getSubscriberId(appContext)

    override suspend fun getSubscriptions(): Result<AlertingSubscriberResponse> = AlertingCompat.getSubscriptions(appContext)

    override fun hasAlertDisruption(): Boolean = AlertingCompat.hasAlertDisruption(appContext)

    override fun hasAlertingOrStifMonitoringEnabledForLines(): Boolean = AlertingCompat.hasAlertingOrStifMonitoringEnabledForLines(appContext)

    override fun hasLineEnabledSubscriptions(): Boolean = AlertingCompat.hasLineEnabledSubscriptions(appContext)

    override fun hasSubscribed(): Boolean = AlertingCompat.hasSubscribed(appContext)

    /**
     * Only a success callback is accepted, so there is no failure path through this member.
     */
    override suspend fun getSubscriptionsOrInitSubscriber(successCallback: () -> Unit) = AlertingCompat.getSubscriptionsOrInitSubscriber(appContext, successCallback)

    override fun hasTimeSlotAlertingEnabled(): Boolean = AlertingCompat.hasTimeSlotAlertingEnabled(appContext)

    /**
     * The parameter shadows the field, so the caller's Context is used here instead of the stored
     * appContext.
     */
    override fun hasSubscribed(appContext: Context): Boolean = AlertingCompat.hasSubscribed(appContext)

    override fun isLineSubscribedForAlerting(lineId: String): Boolean = AlertingCompat.isLineSubscribedForAlerting(lineId, appContext)

    /**
     * Unlike the add and update calls, success here hands back a LineSubscriptionsStatus.
     */
    override suspend fun removeSubscriptionForLineId(
        lineId: String,
        schedule: AlertingSchedule,
        successCallback: (LineSubscriptionsStatus) -> Unit,
        failureCallback: (Exception) -> Unit,
    ) = AlertingCompat.removeSubscriptionForLineId(lineId, appContext, schedule, successCallback, failureCallback)

    override suspend fun toggleLineSubscriptionsStatus(
        lineId: String,
        enabled: Boolean,
        schedules: List<AlertingSchedule>,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    ) = AlertingCompat.toggleLineSubscriptionsStatus(lineId, enabled, appContext, schedules, successCallback, failureCallback)

    /**
     * Takes no line id, so the enabled flag is forwarded for all lines at once.
     */
    override suspend fun toggleLinesSubscriptionsStatus(enabled: Boolean, successCallback: () -> Unit, failureCallback: (Exception) -> Unit) =
        AlertingCompat.toggleLinesSubscriptionsStatus(enabled, appContext, successCallback, failureCallback)

    override suspend fun updateSubscriber(refreshedToken: String) = AlertingCompat.updateSubscriber(refreshedToken, appContext)

    override suspend fun updateSubscriptionForLine(
        line: Line,
        schedules: List<AlertingSchedule>,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    ) = AlertingCompat.updateSubscriptionForLine(line, appContext, schedules, successCallback, failureCallback)
}
