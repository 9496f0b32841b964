/*
 * Exposes alerting subscription operations as static calls, each first checking the context's
 * alerting-enabled flag and then forwarding to the AlertingManager obtained for that context. When
 * the flag is off, most calls return a neutral value (false, null, an empty list, success, or
 * nothing) instead of reaching the manager. Line subscription changes read the
 * has_edit_traffic_monitoring boolean resource to choose between plain line subscriptions and
 * subscriptions that carry time-slot schedules. Suspend mutators report their outcome through
 * optional callbacks, chosen by whether the manager's Result is Success or Error.
 */
package com.`is`.android.domain.alerting

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.instantbase.alerting.LineSubscriptionsStatus
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription.Action
import com.calberio.instantbase.model.alerting.AlertingSubscription.Status
import com.calberio.instantbase.model.alerting.AlertingSubscription.Type
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.domain.alerting.AlertingManager.Companion.isAlertingEnabled
import com.`is`.android.domain.alerting.AlertingManager.Companion.isLinesAlertingEnabled
import com.`is`.android.domain.alerting.AlertingManager.Companion.isTimeSlotAlertingEnabled

object AlertingCompat {

    /**
     * Calls getInstance with the receiver context on every use, so each public method fetches its
     * manager from there rather than holding one in this object.
     */
    private fun Context.alertingManager() = AlertingManager.getInstance(this)

    @JvmStatic
    fun hasAlertingOrStifMonitoringEnabled(context: Context): Boolean {
        // Only reads the alerting-enabled flag; nothing here checks any separate monitoring
        // setting.
        return context.isAlertingEnabled()
    }

    @JvmStatic
    fun hasAlertingOrStifMonitoringEnabledForLines(context: Context): Boolean {
        return context.isLinesAlertingEnabled()
    }

    @JvmStatic
    fun hasTimeSlotAlertingEnabled(context: Context): Boolean {
        return context.isTimeSlotAlertingEnabled()
    }

    @JvmStatic
    fun hasSubscribed(appContext: Context): Boolean {
        // With alerting off this reports false even if the manager holds subscriber data.
        return if (appContext.isAlertingEnabled()) {
            appContext.alertingManager().hasSubscribed()
        } else false
    }

    /**
     * This is the only query that skips the alerting-enabled check and reads Parameters directly.
     */
    @JvmStatic
    fun hasAlertDisruption(context: Context): Boolean = Parameters.hasAlertDisruption(context)

    @JvmStatic
    fun getSubscriberId(context: Context): String? = if (context.isAlertingEnabled()) {
        context.alertingManager().subscriberId
    } else null

    @JvmStatic
    fun hasLineEnabledSubscriptions(context: Context): Boolean {
        return if (context.isAlertingEnabled()) {
            context.alertingManager().hasLineEnabledSubscriptions()
        } else false
    }

    @JvmStatic
    suspend fun updateSubscriber(refreshedToken: String, context: Context) {
        // A refreshed token is ignored while alerting is off, and the second argument to
        // updateSubscriber is always null here.
        if (context.isAlertingEnabled()) {
            context.alertingManager().updateSubscriber(refreshedToken, null)
        }
    }

    @JvmStatic
    suspend fun getSubscriptionsOrInitSubscriber(
        context: Context,
        successCallback: (() -> Unit)? = null,
    ) {
        Timber.d("getSubscriptionsOrInitSubscriber ${context.isAlertingEnabled()}")
        // With alerting off, an existing subscription ends the call without running the callback;
        // otherwise initSubscriber runs. With alerting on, the manager either fetches or creates
        // the subscriber. The callback runs only on Success.
        val resource = if (!context.isAlertingEnabled()) {
            if (context.alertingManager().hasSubscribed()) {
                return
            }
            context.alertingManager().initSubscriber()
        } else {
            context.alertingManager().getSubscriptionsOrAddSubscriber()
        }

        if (resource is Result.Success) {
            successCallback?.invoke()
        }
    }

    /**
     * Non-JvmStatic entry point for Kotlin callers; it has the same behaviour as the internal
     * function.
     */
    suspend fun deleteSubscriber(context: Context): Result<Unit> {
        return deleteSubscriberInternal(context)
    }

    suspend fun getSubscriptions(context: Context): Result<AlertingSubscriberResponse> {
        return fetchSubscriptionsInternal(context)
    }

    @JvmStatic
    suspend fun deleteSubscriberInternal(context: Context): Result<Unit> {
        // Returns success when there is nothing to delete, so repeated calls, or calls with
        // alerting off, do not fail.
        return if (context.isAlertingEnabled() && context.alertingManager().hasSubscribed()) {
            context.alertingManager().deleteSubscriber()
        } else Result.success(Unit)
    }

    @JvmStatic
    suspend fun fetchSubscriptionsInternal(context: Context): Result<AlertingSubscriberResponse> {
        // With alerting off the caller gets an Error that wraps a NotImplementedError, not an
        // empty response.
        return if (context.isAlertingEnabled()) {
            context.alertingManager().getSubscriptions()
        } else Result.error(NotImplementedError())
    }

    @JvmStatic
    fun getCachedSubscriptionsLines(context: Context): List<Line> {
        // Returns the manager's cached lines without a network call, and an empty list when
        // alerting is off.
        return if (context.isAlertingEnabled()) {
            context.alertingManager().subscriptionsLines
        } else emptyList()
    }

    @JvmStatic
    fun getCachedSubscriptionsLineSchedules(context: Context): List<AlertingLineSchedules> {
        return if (context.isAlertingEnabled()) {
            context.alertingManager().subscriptionsLineSchedules
        } else emptyList()
    }

    @JvmStatic
    fun getCachedSubscriptionsSchedulesForLine(
        id: String,
        context: Context
    ): AlertingLineSchedules? {
        return if (context.isAlertingEnabled()) {
            // Null means either that alerting is off or that the manager has no schedules cached
            // for this id.
            context.alertingManager().getSubscriptionsSchedulesForLine(id)
        } else null
    }

    @JvmStatic
    fun isLineSubscribedForAlerting(lineId: String, context: Context): Boolean {
        return if (context.isAlertingEnabled()) {
            // Answered from manager state; false when alerting is off.
            context.alertingManager().isLineSubscribedForAlerting(lineId)
        } else false
    }

    @JvmStatic
    suspend fun removeSubscriptionForLineId(
        lineId: String,
        context: Context,
        schedule: AlertingSchedule? = null,
        successCallback: ((status: LineSubscriptionsStatus) -> Unit)? = null,
        failureCallback: ((exception: Exception) -> Unit)? = null
    ) {
        if (!context.isAlertingEnabled()) return
        // Without schedule editing, the whole line subscription is removed and the schedule
        // argument is ignored.
        if (!context.resources.getBoolean(R.bool.has_edit_traffic_monitoring)) {
            val resource = context.alertingManager().removeSubscriptionsForLineId(lineId)

            if (resource is Result.Success) {
                successCallback?.invoke(LineSubscriptionsStatus.None)
            }
            (resource as? Result.Error)?.let {
                // The manager's exception becomes the cause of a new Exception before it is passed
                // to the failure callback.
                failureCallback?.invoke(Exception(resource.exception))
            }
        } else {
            val linesSchedules = context.alertingManager().getSubscriptionsSchedulesForLine(lineId)
            // Takes a mutable copy so that removing a slot does not alter the cached schedules
            // list.
            val schedulesList = linesSchedules?.schedules?.toMutableList()
            // Removing the last remaining schedule drops the whole line subscription
            if (schedule == null || schedulesList?.size ?: 0 <= 1) {
                val resource = context.alertingManager().removeSubscriptionsForLineId(lineId)

                if (resource is Result.Success) {
                    successCallback?.invoke(LineSubscriptionsStatus.None)
                }
                (resource as? Result.Error)?.let {
                    failureCallback?.invoke(Exception(resource.exception))
                }
            } else {
                // Drops every slot whose start and end times both match. If none match, the
                // unchanged list is still sent as an update. Example: slots [08-10, 17-19] with
                // schedule 17-19 leave [08-10].
                schedulesList?.removeAll { listschedule ->
                    listschedule.startTime == schedule.startTime &&
                            listschedule.endTime == schedule.endTime
                }

                val subscription = AlertingRequestBodySubscription(schedules = schedulesList)

                val resource =
                    context.alertingManager().updateSubscriptionsForLine(lineId, subscription)

                if (resource is Result.Success) {
                    // The line keeps at least one slot after a partial removal, so Active is
                    // reported instead of None.
                    successCallback?.invoke(LineSubscriptionsStatus.Active)
                }
                (resource as? Result.Error)?.let {
                    failureCallback?.invoke(Exception(resource.exception))
                }
            }
        }
    }

    @JvmStatic
    suspend fun addSubscriptionForLine(
        line: Line,
        context: Context,
        schedule: AlertingSchedule? = null,
        addSubscriptionOnly: Boolean = false,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((exception: Exception) -> Unit)? = null,
    ) {
        if (!context.isAlertingEnabled()) return
        // The resource flag picks the path. Without schedule editing, the line is added with no
        // schedule body.
        val resource = if (!context.resources.getBoolean(R.bool.has_edit_traffic_monitoring)) {
            context.alertingManager().addSubscriptionsForLine(line)
        } else {
            val schedules = context.alertingManager()
                .getSubscriptionsSchedulesForLine(line.id)
                ?.schedules
            // Adds a new subscription when the line has no cached slots, or when the caller forces
            // add-only. Otherwise the existing subscription is updated.
            if (schedules.isNullOrEmpty() || addSubscriptionOnly) {
                // A missing schedule defaults to two slots, one with morning defaults and one with
                // afternoon defaults.
                val schedulesList = schedule?.let { listOf(schedule) } ?: listOf(
                    AlertingSchedule().apply { setDefaultValuesMorning() },
                    AlertingSchedule().apply { setDefaultValuesAfternoon() }
                )
                val subscription = AlertingRequestBodySubscription(schedules = schedulesList)
                context.alertingManager().addSubscriptionsForLine(line, subscription)
            } else {
                // The new slot is placed ahead of the cached ones without a duplicate check.
                // Example: cached [A, B] plus C sends [C, A, B]. A null schedule makes the
                // subscription body null.
                val subscription = schedule?.let {
                    AlertingRequestBodySubscription(schedules = listOf(schedule) + schedules)
                }
                context.alertingManager().updateSubscriptionsForLine(line.id, subscription)
            }
        }
        if (resource is Result.Success) {
            successCallback?.invoke()
        }
        (resource as? Result.Error)?.let {
            failureCallback?.invoke(Exception(resource.exception))
        }
    }

    @JvmStatic
    suspend fun updateSubscriptionForLine(
        line: Line,
        context: Context,
        schedules : List<AlertingSchedule>? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((exception: Exception) -> Unit)? = null
    ) {
        if (!context.isAlertingEnabled()) return
        // Without schedule editing, only the line id is sent and the schedules argument is
        // ignored.
        val resource = if (!context.resources.getBoolean(R.bool.has_edit_traffic_monitoring)) {
            context.alertingManager().updateSubscriptionsForLine(line.id)
        } else {
            // A null schedules list becomes a null body, not an empty schedule list.
            val subscription =
                schedules?.let { AlertingRequestBodySubscription(schedules = it) }
            context.alertingManager().updateSubscriptionsForLine(line.id, subscription)
        }

        if (resource is Result.Success) {
            successCallback?.invoke()
        }
        (resource as? Result.Error)?.let {
            failureCallback?.invoke(Exception(resource.exception))
        }
    }

    @JvmStatic
    suspend fun toggleLinesSubscriptionsStatus(
        enabled: Boolean,
        context: Context,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((exception: Exception) -> Unit)? = null
    ) {
        if (!context.isAlertingEnabled()) return
        // Changes the status of all line subscriptions at once, mapping true to ENABLED and false
        // to DISABLED.
        val resource = context.alertingManager().toggleLinesSubscriptionsStatus(
            if (enabled) Status.ENABLED else Status.DISABLED
        )

        if (resource is Result.Success) {
            successCallback?.invoke()
        }
        (resource as? Result.Error)?.let {
            failureCallback?.invoke(Exception(resource.exception))
        }
    }

    @JvmStatic
    suspend fun toggleLineSubscriptionsStatus(
        lineId: String,
        enabled: Boolean,
        context: Context,
        schedules : List<AlertingSchedule>? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((exception: Exception) -> Unit)? = null
    ) {
        if (!context.isAlertingEnabled()) return
        // Sends a one-line body whose Action carries the enable or disable choice. Status is
        // ENABLED in both cases, and the schedules are passed through unchanged, including null.
        val resource = context.alertingManager().toggleLinesSubscriptionsStatus(
            body = AlertingRequestBody(
                subscriptions = listOf(AlertingRequestBodySubscription(
                    lineId, if (enabled) Action.ENABLE else Action.DISABLE,
                    Type.LINE, Status.ENABLED,
                    schedules
                ))
            )
        )

        if (resource is Result.Success) {
            successCallback?.invoke()
        }
        (resource as? Result.Error)?.let {
            // Mirrors the other mutators: success runs the callback with no argument, and errors
            // are wrapped before being passed on.
            failureCallback?.invoke(Exception(resource.exception))
        }
    }
}
