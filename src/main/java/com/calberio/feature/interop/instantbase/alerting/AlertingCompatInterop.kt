/*
 * Combines synchronous checks, reads of held subscription data and suspending changes. Most
 * changes report through success and failure callbacks instead of a return value. getSubscriptions
 * and one deleteSubscriber overload return a Result instead. The Cached reads answer from held
 * data without suspending.
 */
package com.calberio.feature.interop.instantbase.alerting

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.line.Line

/**
 * Traffic alert subscriptions of this device (subscriber) per line and time slot, for the features
 * that can't reach the alerting code directly. Callback forms report success or the failure.
 */
interface AlertingCompatInterop {
    fun hasAlertingOrStifMonitoringEnabled(): Boolean
    fun hasAlertingOrStifMonitoringEnabledForLines(): Boolean
    fun hasTimeSlotAlertingEnabled(): Boolean
    fun hasAlertDisruption(): Boolean
    fun hasSubscribed(): Boolean
    /**
     * Overload that takes a Context supplied by the caller.
     */
    fun hasSubscribed(appContext: Context): Boolean
    fun hasLineEnabledSubscriptions(): Boolean
    fun isLineSubscribedForAlerting(lineId: String): Boolean
    fun getSubscriberId(): String?
    fun getCachedSubscriptionsLines(): List<Line>
    fun getCachedSubscriptionsLineSchedules(): List<AlertingLineSchedules>
    fun getCachedSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules?

    suspend fun getSubscriptions(): Result<AlertingSubscriberResponse>
    /**
     * Takes only a success callback, so a failure has no callback here.
     */
    suspend fun getSubscriptionsOrInitSubscriber(successCallback: () -> Unit)
    /**
     * Both callbacks are nullable, so a caller may ignore either outcome; even on success, the
     * response passed may be null.
     */
    suspend fun fetchSubscriptions(
        successCallback: ((AlertingSubscriberResponse?) -> Unit)?,
        failureCallback: ((Exception) -> Unit)?,
    )
    /**
     * Suspends; the refreshed token is passed as is.
     */
    suspend fun updateSubscriber(refreshedToken: String)
    suspend fun deleteSubscriber(): Result<Unit>
    /**
     * Callback form of the Result-returning overload above; either callback may be null.
     */
    suspend fun deleteSubscriber(successCallback: (() -> Unit)?, failureCallback: ((Exception) -> Unit)?)

    /**
     * addSubscriptionOnly is passed as a flag with the line and the single schedule.
     */
    suspend fun addSubscriptionForLine(
        line: Line,
        schedule: AlertingSchedule,
        addSubscriptionOnly: Boolean,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    )

    /**
     * Takes the full list of schedules for the line, unlike the add form, which takes only one.
     */
    suspend fun updateSubscriptionForLine(
        line: Line,
        schedules: List<AlertingSchedule>,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    )

    /**
     * On success, the callback receives a LineSubscriptionsStatus telling whether the line has any
     * subscriptions left after this schedule is removed.
     */
    suspend fun removeSubscriptionForLineId(
        lineId: String,
        schedule: AlertingSchedule,
        successCallback: (LineSubscriptionsStatus) -> Unit,
        failureCallback: (Exception) -> Unit,
    )

    /**
     * Switches one line on or off, given the schedules involved.
     */
    suspend fun toggleLineSubscriptionsStatus(
        lineId: String,
        enabled: Boolean,
        schedules: List<AlertingSchedule>,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    )

    /**
     * Applies enabled to every line at once, with no line or schedule arguments.
     */
    suspend fun toggleLinesSubscriptionsStatus(
        enabled: Boolean,
        successCallback: () -> Unit,
        failureCallback: (Exception) -> Unit,
    )
}
