/*
 * Runs the guiding screen for a journey in progress. init() loads the journey from the use case
 * and publishes its steps. It then subscribes forever to the manager's geofence transitions and
 * starts a schedule refresh every 30 seconds. It starts the manager and foreground service only
 * when the manager does not already hold geofences for the same journey id. Each geofence
 * transition marks passed and current stops on the shared step objects and moves the selected
 * step. onNewJourney and the tracking helpers build a restart journey from the current position.
 * Call init() before the other methods; the forever observer is removed in onCleared.
 */
package com.`is`.android.views.guiding

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.dropbox.android.external.store4.get
import com.google.android.gms.location.Geofence
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.features.Search
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.JourneyScheduleKey
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdk.data.commons.SingleLiveEvent
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.BIEvents
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.sdktagmanager.tags.IntegerTag
import com.`is`.android.helper.TTSHelper
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.guiding.geofencing.GuidingGeofencingHelper
import com.`is`.android.views.guiding.geofencing.GuidingManager
import com.`is`.android.views.guiding.geofencing.GuidingService
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.model.getAllStopsCounts
import com.`is`.android.views.guiding.model.getGuidingSteps
import com.`is`.android.views.guiding.usecase.GetGuidingUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state for guiding, exposed as LiveData. Writers use postValue from any thread, except the
 * setters that assign .value directly and so must run on the main thread.
 */
class GuidingViewModel(
    private val context: Context,
    val appNetworkManager: AppNetworkManager,
    val sdkTagManager: SDKTagManager,
    private val guidingManager: GuidingManager,
    private val ttsHelper: TTSHelper,
    private val getGuiding: GetGuidingUseCase,
    private val locationClient: FusedLocationClient,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {

    /**
     * Journey captured by init(); stays null until init succeeds, which makes trackJourneyStart
     * and trackNewJourney do nothing.
     */
    private var guiding: GuidingJourney? = null
    /**
     * True when the manager already had geofences for this journey's id at init. init then skips
     * manager setup and the service start, and restoreBuildingEnabled runs.
     */
    private var guidingManagerAlreadyInit = false
    /**
     * Handle of the repeating schedule loop, kept so stopRefreshSchedules can cancel it.
     */
    private var requestSchedule: Job? = null
    /**
     * Kept so onCleared can detach the observeForever registration; without it the manager's
     * LiveData would keep a reference to this ViewModel.
     */
    private var geofenceTransitionObserver: Observer<GuidingManager.GeofenceTransition?>? = null

    /**
     * A non-null value here is what isInit() tests.
     */
    private var guidingJourneyLiveData = MutableLiveData<GuidingJourney>()
    fun getGuidingRoadMapArgs(): LiveData<GuidingJourney> = guidingJourneyLiveData

    private val _positionTrackingEnabled = MutableLiveData<Boolean>()
    val positionTrackingEnabled: LiveData<Boolean> = _positionTrackingEnabled

    private val _currentStepIndex = MutableLiveData<Int>()
    val currentStepIndex: LiveData<Int> = _currentStepIndex

    private val _currentStep = MutableLiveData<GuidingStep>()
    val currentStep = _currentStep

    private val _journeySteps = MutableLiveData<List<GuidingStep>>()
    val journeySteps: LiveData<List<GuidingStep>> = _journeySteps

    private var _currentCardHeightVisible = MutableLiveData<Int>()
    val currentCardHeightVisible: LiveData<Int> = _currentCardHeightVisible

    val alertStepEnding: SingleLiveEvent<Unit> = guidingManager.notifyUserStepCloseToFinish
    val notifyGeofenceException: SingleLiveEvent<GuidingManager.GeofenceException> =
        guidingManager.notifyGeofenceException
    /**
     * Posted with a fresh journey from the use case whenever the geofence observer changed at
     * least one status, so the step list redraws.
     */
    val updateStepsAdapter = SingleLiveEvent<GuidingJourney>()

    var devOptionHighlightGeofences = MutableLiveData<Boolean>()

    private val _launchNewJourney = MutableLiveData<Event<Pair<Poi, Poi>>>()
    val launchNewJourney: LiveData<Event<Pair<Poi, Poi>>> = _launchNewJourney
    private val _errorNewJourney = MutableLiveData<Event<Unit>>()
    val errorNewJourney: LiveData<Event<Unit>> = _errorNewJourney

    /**
     * Tags from the last restart; reused by trackNewJourney when the repository returns none for
     * the journey.
     */
    internal var currentTags = mutableListOf<ISTag<*>>()

    /**
     * One event per public transport step each time its real-time schedule lookup succeeds.
     */
    val updateStepWithRealTimeEvent = MutableLiveData<Event<UpdateStepWithRealTime>>()

    fun getGeofencesStops(): List<Stop> = guidingManager.getGeofencesStops()

    data class UpdateStepWithRealTime(
        val step: Step,
        val journeySchedulesResponse: JourneySchedulesResponse?
    )

    /**
     * True only when tripShapes is non-null and reports shapeLoadedFromJourney().
     */
    val isCurrentShapeBuilt: Boolean
        get() = guidingJourneyLiveData.value?.tripShapes != null &&
                guidingJourneyLiveData.value?.tripShapes.run { this != null && this.shapeLoadedFromJourney() } == true

    /**
     * Reads the use case on every access rather than the cached journey, so it reflects whatever
     * journey the use case currently returns.
     */
    val isGeofencingEnabled: Boolean
        get() {
            val guidingJourney = getGuiding.invoke() ?: return false
            val currentJourney = guidingJourney.journey ?: return false

            // Geofencing applies only when journeyType is 1 and at least one path is not a walking
            // path; an all-walk journey returns false.
            return currentJourney.journeyType == 1 &&
                    currentJourney.paths.any { path -> path.mode != Modes.WALK.mode }
        }

    /**
     * Backed by a StateFlow so setBuildingEnabled can assign .value from the IO coroutine in
     * restoreBuildingEnabled.
     */
    private var _isBuildingEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    fun isBuildingEnabled(): LiveData<Boolean> = _isBuildingEnabled.asLiveData()
    private val _animateMapTilt = MutableLiveData<Event<Boolean>>()
    val animateMapTilt: LiveData<Event<Boolean>> = _animateMapTilt

    fun init() {
        // With no journey from the use case nothing is set up, and isInit() stays false.
        val journey = getGuiding.invoke() ?: return

        guiding = journey
        guidingJourneyLiveData.value = journey
        _journeySteps.value = journey.journey.getGuidingSteps()
        // observeForever hands any stored transition to the observer at once, so step statuses are
        // rebuilt before the explicit selection below.
        observeGeofence()

        // Resumes at the step of the last recorded transition; for example, if the service had
        // reported step 3, the screen opens on step 3, otherwise on step 0.
        val stepIndex = guidingManager.lastGeofenceTransition.value?.stepIndex

        selectCurrentStepIndex(stepIndex ?: 0)

        // Starts even when the manager was already initialised, so every screen instance refreshes
        // schedules.
        requestScheduleRepeating(newCurrentJourney = journey.journey)

        // Same journey id plus existing geofences means a running guide is being reopened, so the
        // geofences are not rebuilt.
        this.guidingManagerAlreadyInit = guidingManager.hasGeofences() &&
                guidingManager.guidingJourney.journey?.id == journey.journey?.id

        if (!guidingManagerAlreadyInit) {
            // The manager is set up before the service starts, which depends on it.
            guidingManager.init(context, journey, ttsHelper, isGeofencingEnabled)
            // Without location permissions the service is not started; a journey guided by
            // geofences then tells that they cannot be added.
            if (GuidingGeofencingHelper.checkPermissions(context)) {
                GuidingService.startServiceInForeground(context)
                trackJourneyStart()
            } else if (isGeofencingEnabled) {
                notifyGeofenceException.postValue(
                    GuidingManager.GeofenceException(
                    whenAddingGeofences = true,
                    exception = null,
                    arePermissionsGranted = false
                    )
                )
            }
        }
        // Must run after guidingManagerAlreadyInit is computed, since it reads that flag.
        restoreBuildingEnabled()
    }

    /**
     * Sends the start event only when both the journey id and resultsId exist. resultsId is passed
     * as id and the journey id as destinationFormId. A missing resultsId is logged; a missing
     * journey id returns silently.
     */
    private fun trackJourneyStart() {
        val id = guiding?.journey?.id ?: return
        guiding?.resultsId
            ?.apply {
                sdkTagManager.track(
                    BIEvents.START_JOURNEY.value,
                    journeyStartTracker(id = this, destinationFormId = id)
                )
            } ?: run {
        Timber.w(Exception("Failed to send track tags"), "journeys id is null")
        }

    }

    fun onMainScreenResumed() {
        // Does nothing before init.
        if (isInit()) guidingManager.removeEndingStepNotif()
    }

    fun onStopGuiding() {
        if (isInit()) GuidingService.stopService(context)
    }

    private fun isInit() = guidingJourneyLiveData.value != null

    /**
     * Out-of-range indexes are ignored, so with 5 steps index 5 or -1 changes nothing. postValue
     * applies later on the main thread, and several posts before then deliver only the last one.
     * Selecting a step also turns position tracking off.
     */
    fun selectCurrentStepIndex(stepIndex: Int) {
        val currentStep = _journeySteps.value?.getOrNull(stepIndex)

        if (currentStep != null) {
            _currentStepIndex.postValue(stepIndex)
            _currentStep.postValue(currentStep)
            _positionTrackingEnabled.postValue(false)
        }
    }

    /**
     * Past the last step, the bounds check in selectCurrentStepIndex makes this a no-op; it reads
     * the value already dispatched, not a pending post.
     */
    fun incrementStepIndex() {
        currentStepIndex.value?.plus(1)?.apply {
            selectCurrentStepIndex(this)
        }
    }

    fun decrementStepIndex() {
        currentStepIndex.value?.minus(1)?.apply {
            selectCurrentStepIndex(this)
        }
    }

    /**
     * With no argument, the current height is assigned again so observers are notified without a
     * change.
     */
    fun setCurrentCardHeightVisible(cardHeightVisible: Int? = null) {
        if (cardHeightVisible != null) {
            _currentCardHeightVisible.value = cardHeightVisible
        } else {
            currentCardHeightVisible.value?.let {
                _currentCardHeightVisible.value = it
            }
        }
    }

    /**
     * Not tied to any lifecycle; onCleared must remove it.
     */
    private fun observeGeofence() {
        val observer = getGeofenceTransitionForeverObserver()
        geofenceTransitionObserver = observer
        guidingManager.lastGeofenceTransition.observeForever(observer)
    }

    /**
     * Walks every step up to the triggering step and sets each stop's guidingRoadMapStatus to
     * ENTER, EXIT or -1. It then selects the step the user is now on.
     */
    private fun getGeofenceTransitionForeverObserver(): Observer<GuidingManager.GeofenceTransition?> {
        return Observer { geofenceTransition: GuidingManager.GeofenceTransition? ->
            if (geofenceTransition == null) return@Observer
            // ENTER and EXIT are kept as they are; any other transition type, such as dwell,
            // becomes -1.
            val jobType = if (geofenceTransition.geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                Geofence.GEOFENCE_TRANSITION_ENTER
            } else if (geofenceTransition.geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                Geofence.GEOFENCE_TRANSITION_EXIT
            } else {
                -1
            }
            var dataToUpdate = false
            val stepIndex = geofenceTransition.stepIndex
            var isLastStopOfStep = false
            var isDeparture = false

            // A stepIndex of -1 or below, or a call before init, skips the status pass but still
            // reaches the selection code below.
            if (stepIndex != -1 && guidingJourneyLiveData.value != null && stepIndex >= 0) {
                for (i in 0..stepIndex) {
                    val step = _journeySteps.value?.getOrNull(i)
                    if (step is GuidingStep.PublicTransport) {
                        val steps = step.steps
                        var offset = step.offset
                        // Turns the stop index counted across the step into an index in this
                        // step's own stop list; for example, offset 4 and stopIndexInStep 6 give
                        // 2.
                        offset = geofenceTransition.stopIndexInStep - offset
                        // Overwritten for each PublicTransport step visited, so after the loop it
                        // describes the last such step at or before stepIndex.
                        isDeparture = step is GuidingStep.PublicTransport.Departure
                        // For the triggering step only stops up to the trigger are touched: with 5
                        // stops, offset 2 gives 0..2 and offset 7 gives 4. Earlier steps get all
                        // their stops.
                        val upperBound: Int = if (geofenceTransition.stepIndex == i) {
                            // True when the trigger is the step's final stop, counted with
                            // getAllStopsCounts.
                            isLastStopOfStep =
                                geofenceTransition.stopIndexInStep == step.getAllStopsCounts() - 1
                            Math.min(steps.size - 1, offset)
                        } else {
                            steps.lastIndex
                        }
                        // A negative offset means the trigger precedes this step's list, so none
                        // of its stops are marked.
                        if (upperBound < 0) continue

                        for (j in 0..upperBound) {
                            // Example for a non-departure step with the trigger at j=2 and an
                            // ENTER: stops 0 and 1 become EXIT (passed) and stop 2 becomes ENTER.
                            // For a departure, stops 0 and 1 become -1.
                            val geofenceTransitionTypeCorrected =
                                if (geofenceTransition.stepIndex == i && offset == j && jobType != -1) {
                                    // Current trigger
                                    jobType
                                } else if (isDeparture) {
                                    // For a departure, when entering a steps. exit of a the beginning step is triggered before the start geofence
                                    // so it only useful when walking back
                                    -1
                                } else {
                                    // Otherwise, if we are exiting a step (on the way)
                                    // this means we already have entered its begining step
                                    Geofence.GEOFENCE_TRANSITION_EXIT
                                }

                            // Writing only on change keeps dataToUpdate false when nothing moved,
                            // which avoids a needless adapter refresh.
                            if (geofenceTransitionTypeCorrected != steps[j].guidingRoadMapStatus) {
                                steps[j].guidingRoadMapStatus =
                                    geofenceTransitionTypeCorrected
                                dataToUpdate = true
                            }
                            if (j == upperBound) break
                        }
                    } else if (step is GuidingStep.VehicleParking.BikeSharingStation) {
                        // Applies to every bike-sharing station at or before stepIndex, storing
                        // jobType, including -1.
                        if (jobType != step.guidingRoadMapStatus) {
                            // Current trigger
                            step.guidingRoadMapStatus = jobType
                            if (geofenceTransition.geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                selectCurrentStepIndex(geofenceTransition.stepIndex)
                            } else {
                                // Leaving a pickup station ("FROM") moves the selection one step
                                // forward.
                                if (step.accessType == "FROM") {
                                    incrementStepIndex()
                                }
                            }
                            dataToUpdate = true
                        }
                    } else if (step is GuidingStep.BasicStep ||
                        step is GuidingStep.BikePark ||
                        step is GuidingStep.CarRental ||
                        step is GuidingStep.ExtendedInfo.Bike.PrivateBike ||
                        step is GuidingStep.ExtendedInfo.Bike.SharedBike ||
                        step is GuidingStep.ExtendedInfo.Car ||
                        step is GuidingStep.FreeFloatingStep ||
                        step is GuidingStep.TOD.Arrival ||
                        step is GuidingStep.TOD.Departure ||
                        step is GuidingStep.VehicleParking.FreeFloatingVehicleInfo ||
                        step is GuidingStep.VehicleParking.Park.ParkAndRide ||
                        step is GuidingStep.VehicleParking.Park.Parking ||
                        step is GuidingStep.Via ||
                        step is GuidingStep.ViaDirection ||
                        step is GuidingStep.Waiting ||
                        step is GuidingStep.Walk
                    ) {
                        // NOTHING FOR NOW.
                    }

                    // The range already ends at stepIndex, so this only stops after the triggering
                    // step.
                    if (i == stepIndex) {
                        break
                    }
                }
            }

            if (dataToUpdate) {
                updateStepsAdapter.postValue(getGuiding.invoke())
            }
            // Follows the geofence to its step whenever the screen shows a different one.
            if (geofenceTransition.stepIndex != currentStepIndex.value) {
                selectCurrentStepIndex(geofenceTransition.stepIndex)
            }
            // Arriving at the last stop of a step, or leaving a departure, moves on to the next
            // step. For example, entering the final stop of step 2 selects step 3; that post
            // replaces the one above. If step 3 does not exist, step 2 stays selected.
            if ((isLastStopOfStep && jobType == Geofence.GEOFENCE_TRANSITION_ENTER) ||
                (isDeparture && jobType == Geofence.GEOFENCE_TRANSITION_EXIT)
            ) {
                selectCurrentStepIndex(geofenceTransition.stepIndex + 1)
            }

        }
    }

    override fun onCleared() {
        super.onCleared()

        // Only an initialised instance registered the observer.
        if (isInit()) {
            if (guidingManager.lastGeofenceTransition.hasObservers()) {
                geofenceTransitionObserver?.let { observer ->
                    guidingManager.lastGeofenceTransition.removeObserver(observer)
                }
            }
        }
    }

    fun onClickCenter() {
        // Null counts as off, so the first click turns tracking on.
        val centerEnabled = this._positionTrackingEnabled.value ?: false
        this._positionTrackingEnabled.postValue(!centerEnabled)
    }

    fun onMapMoveByUser() {
        this._positionTrackingEnabled.postValue(false)
    }

    fun notifyStepEndingTTS() {
        val notifMsg =
            context.getString(com.calberio.core.R.string.guiding_ending_step_notif_text)
        ttsHelper.readString(notifMsg)
    }

    /**
     * The manager is cleared and the restart tracked before the POIs are built. Any throw inside
     * the try, including the !! on a missing destination or coordinates, posts errorNewJourney
     * instead of a launch.
     */
    fun onNewJourney(activity: Activity) {
        viewModelScope.launch {
            guidingManager.clear()
            trackNewJourney()
            try {
                // The departure falls back in order: current fast location, then the current
                // step's fromStop, then a POI picked through Search.getPoi.
                val departurePoi =
                    locationClient.getFastLastPositionInBounds()?.let { latLng ->
                        Poi(
                            name = context.getString(com.calberio.core.R.string.mypos),
                            type = "MY_POSITION",
                            latLng = latLng
                        )
                    }
                        // Without a position, the new journey leaves from where the current step starts.
                        ?: currentStep.value?.fromStop?.let { stop ->
                            Poi(name = stop.name, city = stop.city, latLng = LatLng(stop.lat!!, stop.lon!!))
                        } ?: Search.getPoi(activity)

                // A journey without a destination throws here, which ends in the error event.
                val destination = guiding?.journey?.to!!
                val destinationPoi = Poi(
                    name = destination.name,
                    city = destination.city,
                    postalCode = destination.postCode,
                    type = destination.type,
                    latLng = LatLng(destination.lat!!, destination.lon!!),
                    modes = destination.modesEnum
                )

                _launchNewJourney.postValue(Event(Pair(departurePoi, destinationPoi)))
            } catch (e: Throwable) {
                _errorNewJourney.postValue(Event(Unit))
            }
        }
    }

    private fun trackNewJourney() {
        // Nothing is tracked before init or when journeyType is null.
        guiding?.let { guiding ->
            val destinationFormId = guiding.journey!!.id
            val journeyType = guiding.journeyType ?: return
            val tags =
                journeyRepository.getMixpanelJourneyTags(journeyType, destinationFormId).toMutableList()
            // With no repository tags, the previous restart's tags are reused and currentTags is
            // left as it was.
            if (tags.isEmpty()) {
                tags.addAll(currentTags)
            } else {
                // The mode tag is added only when the current step has a mode; the time tag always
                // carries the 1-based step number.
                val currentStepMode = getCurrentStepMode()
                currentStepMode?.let { BaseTag(Events.RESTART_JOURNEY_FROM_MODE.value, it) }?.let { tag ->
                    tags.add(tag)
                }
                tags.add(
                    IntegerTag(
                        Events.RESTART_JOURNEY_FROM_TIME.value,
                        getCurrentStepNumber()
                    )
                )
                currentTags = tags
            }
            sdkTagManager.track {
                mixpanel(
                    Events.RESTART_JOURNEY,
                    restartJourneyMixpanelTracker(this@GuidingViewModel)
                )
            }
        }
    }

    private fun getCurrentStepMode() = currentStep.value?.step?.mode?.mode

    /**
     * A 1-based step number: index 2 gives 3, and no index gives 1.
     */
    private fun getCurrentStepNumber() = _currentStepIndex.value?.plus(1) ?: 1

    private fun restoreBuildingEnabled() {
        // Only a reopened, already-running guide has a saved building state to restore.
        if (!guidingManagerAlreadyInit) return

        viewModelScope.launch(Dispatchers.IO) {
            // Waits one second before applying the saved value with the tilt animation.
            delay(1000L)
            setBuildingEnabled(guidingManager.isBuildingEnabled, true)
        }
    }

    fun toggleBuildingEnabled(animate: Boolean) {
        val isEnabled = !_isBuildingEnabled.value
        setBuildingEnabled(isEnabled, animate)
        // Saved in the manager so restoreBuildingEnabled can restore it when the screen is
        // reopened.
        guidingManager.setIsBuildingEnabled(isEnabled)
    }

    private fun setBuildingEnabled(enabled: Boolean, animate: Boolean) {
        _isBuildingEnabled.value = enabled
        // The event carries the new state so the map can tilt to match.
        if (animate) _animateMapTilt.postValue(Event(enabled))
    }

    private fun requestScheduleRepeating(newCurrentJourney: Journey) {
        // Requests at once and then every 30 seconds until the job is cancelled by
        // stopRefreshSchedules or when viewModelScope is cleared. Each round launches its own
        // child requests and does not wait for them.
        requestSchedule = viewModelScope.launch {
            while (isActive) {
                requestSchedules(newCurrentJourney)
                delay(30_000)
            }
        }
    }

    fun stopRefreshSchedules() {
        // Before init the handle is null and nothing happens.
        requestSchedule?.cancel()
    }

    private fun requestSchedules(journey: Journey) {
        // Steps and paths are matched by index, so paths must have an entry for every public
        // transport step's index.
        journey.steps?.forEachIndexed { currentIndex, step ->
            if (Modes.isPT(step.mode.mode)) {
                val currentPath = journey.paths[currentIndex]

                viewModelScope.launch {
                    val journeyDeparturesStore = journeyRepository.getJourneyDepartures()
                    // Missing vehicle journey fields become empty strings in the key, and the
                    // departure date is formatted as ISO 8601.
                    val journeyScheduleKey = JourneyScheduleKey(
                        currentPath.start.stopareaid,
                        currentPath.start.id,
                        currentPath.end.stopareaid,
                        currentPath.end.id,
                        currentPath.vehiclejourney?.direction ?: "",
                        currentPath.vehiclejourney?.line?.id ?: "",
                        currentPath.vehiclejourney?.id ?: "",
                        currentPath.vehiclejourney?.destinationdisplay ?: "",
                        DateTools.formatDateIso8601(currentPath.departureDate),
                        currentPath.vehiclejourney?.destinationId ?: "",
                        currentPath.vehiclejourney?.vehicleNumber ?: ""
                    )
                    // Results other than Success are dropped; the next 30-second round tries
                    // again.
                    val result = journeyDeparturesStore.get(journeyScheduleKey)
                    if (result is Result.Success) {
                        // Switching to Main is needed because the value is assigned directly,
                        // which LiveData allows only on the main thread.
                        withContext(Dispatchers.Main) {
                            updateStepWithRealTimeEvent.value = Event(
                                UpdateStepWithRealTime(
                                    step = step,
                                    journeySchedulesResponse = result.data
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
