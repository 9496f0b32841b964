/*
 * Tracks a guided public transport journey by registering geofences on its stops and turning
 * geofence transitions into step progress and step-ending alerts. init builds the guiding steps,
 * prepares per-step alert statuses and end times, and can register geofences through the
 * geofencing helper, which reports each add or remove result back through onComplete.
 * onGeofenceTransition maps a geofence back to its stop, its step index and its index within that
 * step. Only forward progress is published, and it drives both currentStepIndex and the decision
 * to alert now or schedule an alarm. clear resets all of this state.
 */
package com.`is`.android.views.guiding.geofencing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.commonservices.OnCompleteListener
import com.calberio.commonservices.Task
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.location.geofence.model.Geofence
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.SingleLiveEvent
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.helper.DeepLinkingHelper
import com.`is`.android.helper.TTSHelper
import com.`is`.android.views.guiding.GuidingJourney
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.model.getAllGuidingStops
import com.`is`.android.views.guiding.model.getAllStopsCounts
import com.`is`.android.views.guiding.model.getGuidingSteps

/**
 * Acts as the completion listener for both adding and clearing geofences, so onComplete is called
 * for each of those results.
 */
class GuidingManager(private val mainActivityClass: Class<out Activity?>) : OnCompleteListener<Void?> {
    lateinit var guidingJourney: GuidingJourney

    var isBuildingEnabled: Boolean = false
        private set

    private lateinit var geofencingHelper: GuidingGeofencingHelper
    private lateinit var guidingNotifHelper: GuidingNotifHelper

    private lateinit var journeySteps: List<GuidingStep>
    private var geofencePointsAdded: Boolean = false
    /**
     * Holds the expected end time in epoch milliseconds for each public transport step that gets
     * ending alerts, filled by initStepEndingNotifications.
     */
    private val endStepDates: HashMap<PTStep, Long> = HashMap()

    /**
     * Maps geofence request id to stop, filled from the geofencing helper's result; its values are
     * what getGeofencesStops returns, in insertion order.
     */
    private val geofencesHashMap: LinkedHashMap<String, Stop> = linkedMapOf()
    /**
     * Per-step alert state, which alertOfStepEndingIfNeeded reads and advances.
     */
    private val stepNotifyStatusHashMap: HashMap<PTStep, PTStepNotifyStatus> = HashMap()
    private val _lastGeofenceTransition = MutableLiveData<GeofenceTransition>()
    private val _isGuidingRunning = MutableLiveData<Boolean>()
    val currentStepIndex = MediatorLiveData<Int>()

    val notifyUserStepCloseToFinish = SingleLiveEvent<Unit>()

    val notifyGeofenceException: SingleLiveEvent<GeofenceException> = SingleLiveEvent()

    init {
        // MediatorLiveData only follows this source while currentStepIndex itself has an active
        // observer, and it posts a new index only when the step changes, so several stops within
        // one step emit once.
        currentStepIndex.addSource(_lastGeofenceTransition) {
            val newStepIndex: Int = it?.stepIndex ?: return@addSource
            if (currentStepIndex.value == null || newStepIndex != currentStepIndex.value) {
                currentStepIndex.postValue(newStepIndex)
            }
        }
    }

    val lastGeofenceTransition: LiveData<GeofenceTransition>
        get() = _lastGeofenceTransition

    val isGuidingRunning: LiveData<Boolean>
        get() = _isGuidingRunning

    val journey: Journey get() = guidingJourney.journey

    /**
     * The order matters: journeySteps must exist before initStepEndingNotifications and
     * setGeofences read it, and guidingJourney must be set before getDeepLink so the notification
     * deep link carries the guiding state. The setValue calls require the main thread.
     */
    fun init(context: Context, journey: GuidingJourney, ttsHelper: TTSHelper, shouldAddGeofences: Boolean) {
        val appContext = context.applicationContext
        this.guidingJourney = journey
        this.journeySteps = guidingJourney.journey.getGuidingSteps()
        this.guidingNotifHelper = GuidingNotifHelper(appContext, getDeepLink(), mainActivityClass, ttsHelper)
        this.geofencingHelper = GuidingGeofencingHelper(appContext)
        this.geofencePointsAdded = false
        this.initStepEndingNotifications(context.resources)
        this._isGuidingRunning.value = true
        this.currentStepIndex.value = 0
        if (shouldAddGeofences) {
            this.setGeofences()
        }
    }

    /**
     * Skips the notification helper and the step statuses, so with an empty
     * stepNotifyStatusHashMap no step-ending alert can fire, and no geofences are registered here.
     */
    fun initDebugForGPX(context: Context, journey: GuidingJourney) {
        val appContext = context.applicationContext
        this.guidingJourney = journey
        this.journeySteps = guidingJourney.journey.getGuidingSteps()
        this.geofencingHelper = GuidingGeofencingHelper(appContext)
        this.geofencePointsAdded = false
    }

    fun setIsBuildingEnabled(isBuildingEnabled: Boolean) {
        this.isBuildingEnabled = isBuildingEnabled
    }

    fun getDeepLink(): NavigationDeepLink {
        // Before any init the deep link is built with a null state instead of throwing.
        val guidingState = if (::guidingJourney.isInitialized) guidingJourney else null
        return NavigationDeepLink(getDeepLinkUri(), guidingState)
    }

    private fun getDeepLinkUri(): Uri {
        return DeepLinkingHelper.buildDeepLinkUri(
            mapOf(
                "featureName" to NavigationDeepLink.FEATURE_GUIDANCE,
            ),
        )
    }

    fun onGeofenceTransition(geofenceTransitionType: Int, geofence: Geofence, resources: Resources) {
        // Transitions for request ids that are not in geofencesHashMap, for example after clear,
        // are ignored entirely.
        geofencesHashMap[geofence.requestId]?.let { stop ->
            getStopInfo(stop)?.let { (stepIndex, stopIndexInStep) ->
                val lastGeofenceTransition = _lastGeofenceTransition.value
                // Accepts a transition only if it lies further along the journey than the last
                // one. With last (step 1, stop 3), (1, 2) is dropped, while (1, 4) and (2, 0) are
                // kept, so late or repeated events cannot move progress backwards.
                if (lastGeofenceTransition == null // if no last geofence
                    || // or when last geofence is before current geofence
                    (stepIndex > lastGeofenceTransition.stepIndex
                            || (stepIndex == lastGeofenceTransition.stepIndex && stopIndexInStep > lastGeofenceTransition.stopIndexInStep))
                ) {
                    val geofenceTransition = GeofenceTransition(geofenceTransitionType, stop, stepIndex, stopIndexInStep)
                    _lastGeofenceTransition.postValue(geofenceTransition)

                    alertOfStepEndingIfNeeded(geofenceTransition, resources)
                }
            }

            // 2 is the exit transition
            if (geofenceTransitionType == 2) {
                // Exit removal happens even when the transition was rejected as out of order, so a
                // geofence that has been left is not kept.
                Timber.i("Removing geofence: ${geofence.requestId}")
                geofencingHelper.removeGeofence(geofence.requestId)
            }
        }
    }

    fun getGeofencesStops(): List<Stop> {
        return geofencesHashMap.values.toList()
    }

    fun getStopForGeofenceId(geofenceRequestId: String): Stop? {
        return geofencesHashMap[geofenceRequestId]
    }

    fun removeEndingStepNotif() {
        if (::guidingNotifHelper.isInitialized) {
            guidingNotifHelper.removeEndingStepNotif()
        }
    }

    /**
     * Can be called before init because of the isInitialized checks. It passes this as the
     * listener, so the removal result goes through onComplete.
     */
    fun clear() {
        Timber.i("Clearing geofences: $geofencesHashMap")
        if (::guidingNotifHelper.isInitialized) {
            guidingNotifHelper.removeEndingStepNotif()
        }
        if (::geofencingHelper.isInitialized) {
            geofencingHelper.clear(this)
        }
        geofencesHashMap.clear()
        stepNotifyStatusHashMap.clear()
        _lastGeofenceTransition.value = null
        currentStepIndex.value = null
        _isGuidingRunning.value = false
    }

    private fun setGeofences() {
        // Replaces any earlier mapping; the returned map's keys are the request ids that
        // onGeofenceTransition later receives.
        geofencesHashMap.clear()
        val geofencesMap = geofencingHelper.addGeofences(getJourneyStopsToGeofence(), this)
        geofencesHashMap.putAll(geofencesMap)
    }

    fun hasGeofences(): Boolean {
        return geofencesHashMap.isNotEmpty()
    }

    private fun alertOfStepEndingIfNeeded(geofenceTransition: GeofenceTransition, resources: Resources) {
        // only exit transitions (2) are handled
        if (geofenceTransition.geofenceTransitionType != 2) {
            return
        }
        // getOrNull leaves an out-of-range step index without an alert, and steps that are not
        // public transport never get one.
        val step = journeySteps.getOrNull(geofenceTransition.stepIndex)
        if (step !is GuidingStep.PublicTransport) return
        val notifStatus = stepNotifyStatusHashMap[step.ptStep]

        // Fires on the stop that is the configured number of stops before the last one. With 10
        // stops and a resource value of 2, that is index 10 - 2 - 1 = 7.
        val shouldNotifThisStop =
            notifStatus == PTStepNotifyStatus.NOTIFY_ON_STOP
                && geofenceTransition.stopIndexInStep ==
                step.getAllStopsCounts() - resources.getInteger(R.integer.guiding_step_notification_stop_index) - 1
        Timber.d(
            """
                shouldNotifThisStop:$shouldNotifThisStop
                geofenceTransition:$geofenceTransition,
                hasActiveObservers? ${notifyUserStepCloseToFinish.hasActiveObservers()}
                """.trim(),
        )
        if (shouldNotifThisStop) {
            // Converts the reminder resource from minutes to milliseconds; 10 gives 600000.
            val quarterOfAnHourLater = resources.getInteger(R.integer.guiding_step_notification_reminder_in_minutes) * 60 * 1000
            val now = System.currentTimeMillis()
            // getValue cannot miss here, because NOTIFY_ON_STOP is only set in the same branch
            // that fills endStepDates for that step.
            val endStepDate = endStepDates.getValue(step.ptStep)
            // If the reminder point (end minus reminder) is still in the future, an alarm is
            // scheduled for it. Otherwise the alert is shown right away, in the app when an
            // observer is active and as a system notification when not.
            if (now < endStepDate - quarterOfAnHourLater) {
                stepNotifyStatusHashMap[step.ptStep] = PTStepNotifyStatus.NOTIFY_ON_TIME
                configureAnyNeededStepEndingNotifOnTime(endStepDate - quarterOfAnHourLater)
            } else {
                // less time left than the reminder delay: notify right away
                stepNotifyStatusHashMap[step.ptStep] = PTStepNotifyStatus.NOTIFIED
                if (shouldNotifyStepEndingInForeground()) {
                    notifyUserStepCloseToFinish.postValue(Unit)
                } else {
                    guidingNotifHelper.sendStepEndingAlertNotification()
                }
            }
        }
    }

    fun shouldNotifyStepEndingInForeground(): Boolean {
        // An active observer means a screen is showing and can display the alert itself.
        return notifyUserStepCloseToFinish.hasActiveObservers()
    }

    private fun initStepEndingNotifications(resources: Resources) {
        stepNotifyStatusHashMap.clear()
        endStepDates.clear()
        val nbStopBeforeEndingStepToWarn = resources.getInteger(R.integer.guiding_step_notification_stop_index)
        // Steps with fewer than NOTIFY_STEP_ENDING_MIN_STOPS stops are marked NOTIFY_NOT_NEEDED
        // and get no end time.
        journeySteps.filterIsInstance<GuidingStep.PublicTransport>().forEach { step ->
            val ptStep = step.ptStep
            val nbAllStops = step.getAllStopsCounts()
            if (nbAllStops >= NOTIFY_STEP_ENDING_MIN_STOPS) {
                val guidingStops = step.getAllGuidingStops()
                // Each step ends once the journey's steps up to it are done, measured from init
                // time.
                val steps = guidingJourney.journey.steps
                // Adds the durations of every journey step up to and including this one to the
                // current time. With durations 300, 600 and 900 and this step at index 1, take(2)
                // gives 900, so the end is now + 900000 ms. If the step is not found, indexOf
                // gives -1, take(0) sums to 0 and the end is now.
                endStepDates[ptStep] = System.currentTimeMillis() + steps.take(steps.indexOf(ptStep) + 1).sumOf { it.duration } * 1000L
                guidingStops.onEachIndexed { index, stop ->
                    if (stop.estimatedDuration == 0) {
                        // Fills missing per-stop estimates by spreading the step duration evenly
                        // with integer division, for example 600 / 8 = 75.
                        stop.estimatedDuration = ptStep.duration / nbAllStops
                    }
                    val stopIndexNotification = index - (nbAllStops - nbStopBeforeEndingStepToWarn - 1)
                    if (stopIndexNotification >= 0) {
                        stop.estimatedDuration
                    }
                }
                stepNotifyStatusHashMap[ptStep] = PTStepNotifyStatus.NOTIFY_ON_STOP
            } else {
                stepNotifyStatusHashMap[ptStep] = PTStepNotifyStatus.NOTIFY_NOT_NEEDED
            }
        }
    }

    private fun configureAnyNeededStepEndingNotifOnTime(triggerAt: Long) {
        // Cancels any earlier alarm before setting one, and every NOTIFY_ON_TIME step is given the
        // same trigger time passed in.
        guidingNotifHelper.cancelAnyAlarmForStepEndingNotification()
        stepNotifyStatusHashMap.forEach { entry ->
            if (entry.value == PTStepNotifyStatus.NOTIFY_ON_TIME) {
                Timber.d("configureAnyNeededStepEndingNotifOnTime ${entry.key.arrivalAt}")
                guidingNotifHelper.setAlarmForStepEndingNotification(triggerAt)
            }
        }
    }

    private fun getStopInfo(stopToFind: Stop): Pair<Int, Int>? {
        // steps are searched from the last one to the first one
        for (stepIndex in journeySteps.lastIndex downTo 0) {
            journeySteps[stepIndex].getAllGuidingStops().forEachIndexed { stopIndex, stop ->
                val geofenceId = GuidingGeofencingHelper.getGeofenceRequestId(stopToFind, stopIndex)
                // Both ids are built with the same stopIndex, so a match depends on the stop and
                // on its position within the step.
                if (geofenceId == GuidingGeofencingHelper.getGeofenceRequestId(stop, stopIndex))
                    return Pair(stepIndex, stopIndex)
            }
        }
        return null
    }

    private fun getJourneyStopsToGeofence(): List<Stop> {
        val geofencesToAdd: MutableList<Stop> = arrayListOf()
        val geofencesToIgnore: MutableList<Stop> = arrayListOf()

        // Compares only with the last kept stop, so only back-to-back stops with equal coordinates
        // collapse, such as one step's last stop and the next step's first.
        fun addOrReplaceStop(geofencesToAdd: MutableList<Stop>, geofencesToIgnore: MutableList<Stop>, stop: Stop) {
            val lastStopGeofences = geofencesToAdd.getOrNull(geofencesToAdd.lastIndex)
            if (lastStopGeofences != null && lastStopGeofences.lat == stop.lat && lastStopGeofences.lon == stop.lon) {
                // when two consecutive geofences have the same coords
                // we keep only the second one
                geofencesToAdd[geofencesToAdd.lastIndex] = stop
                geofencesToIgnore.add(lastStopGeofences)
            } else {
                geofencesToAdd.add(stop)
            }
        }

        journeySteps.forEach { step ->
            step.getAllGuidingStops().forEach { stop ->
                addOrReplaceStop(geofencesToAdd, geofencesToIgnore, stop)
            }
        }
        val duplicated =
            if (geofencesToIgnore.isNotEmpty()) {
                ". Skipped ${geofencesToIgnore.size} duplicated geofences: ${
                    TextUtils.join(
                        ", ",
                        geofencesToIgnore.map { it.name },
                    )
                }"
            } else {
                ""
            }
        Timber.i("Preparing ${geofencesToAdd.size} geofences: ${TextUtils.join(", ", geofencesToAdd.map { it.name })}$duplicated")
        return geofencesToAdd
    }

    /**
     * geofencePointsAdded flips on each success, so the first success after init counts as adding
     * and the next one as removing. A failure leaves the flag unchanged and reports
     * whenAddingGeofences as the opposite of the flag.
     */
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            Timber.d("Successfully ${if (geofencePointsAdded) "removed" else "added"} the geofences")
            geofencePointsAdded = !geofencePointsAdded
        } else {
            notifyGeofenceException.postValue(GeofenceException(!geofencePointsAdded, task.exception))
            Timber.w(Exception("Error while ${if (geofencePointsAdded) "removing" else "adding"} the geofences ${task.exception}"))
        }
    }

    /**
     * stepIndex and stopIndexInStep come from getStopInfo and are what the forward-only check
     * compares.
     */
    data class GeofenceTransition(
        val geofenceTransitionType: Int,
        val stop: Stop,
        val stepIndex: Int,
        val stopIndexInStep: Int,
    )

    /**
     * A step starts as NOTIFY_ON_STOP or NOTIFY_NOT_NEEDED. Exiting its trigger stop moves it to
     * NOTIFY_ON_TIME when an alarm is scheduled, or to NOTIFIED when the alert is sent at once.
     */
    enum class PTStepNotifyStatus {
        NOTIFY_NOT_NEEDED,
        NOTIFIED,
        NOTIFY_ON_STOP,
        NOTIFY_ON_TIME,
    }

    /**
     * arePermissionsGranted defaults to true, and onComplete never sets it.
     */
    data class GeofenceException(val whenAddingGeofences: Boolean, val exception: Exception?, val arePermissionsGranted: Boolean = true)

    companion object {
        /**
         * Minimum number of stops a public transport step needs before it gets ending alerts.
         */
        const val NOTIFY_STEP_ENDING_MIN_STOPS = 4
    }
}
