/*
 * Turns a journey search for one itinerary tab into UI state exposed as LiveData. The init block
 * subscribes once to the journey flow for the life of the view model. It maps each emission to
 * loading, list, metadata, error and analytics updates, then stops the performance trace for that
 * mode. The two public actions look up a tapped item through the roadmap use case off the main
 * thread and deliver it as an Event, or post a generic error instead.
 */
package com.calberio.route.ui.result

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.R
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.util.getStringByEnv
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.type.StringResource
import com.calberio.performance.Performance
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.route.data.journey.model.JourneyItem
import com.calberio.route.data.journey.model.JourneyItemsContainer
import com.calberio.route.data.journey.model.JourneySetMetadata
import com.calberio.route.domain.GetJourneyUseCase
import com.calberio.route.domain.StartRoadMapUseCase
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The itinerary type passed here decides which journeys are requested and which trace name and
 * no-results analytics event are used.
 */
class ResultViewModel(
    val tagManager: SDKTagManager,
    private var itineraryType: RouteTabs.Itinerary,
    private val appNetworkManager: AppNetworkManager,
    private val performance: Performance?,
    private val appContext: Context,
    val actionInterop: ActionInterop?
) : ViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which here happens during init.
     */
    private val getJourneys: GetJourneyUseCase by inject()
    private val startRoadMapUseCase: StartRoadMapUseCase by inject()

    private val _list = MutableLiveData<List<JourneyItem>>()

    /**
     * Holds null until the first successful result supplies metadata.
     */
    private val _journeyMetadata = MutableLiveData<JourneySetMetadata>(null)
    private val _startRoadMap = MutableLiveData<Event<RoadmapJourneyItem>>()
    private val _startAdDetails = MutableLiveData<Event<RoadmapJourneyItem>>()
    private val _isLoading = MutableLiveData<Boolean>()

    /**
     * Set only on network call failures, so the screen can offer a retry.
     */
    var showRefreshButton = MutableLiveData<Event<Boolean>>()

    /**
     * The pair holds a drawable resource id for the illustration and the message shown with it.
     */
    private val _errorEvent = MutableLiveData<Event<Pair<Int, StringResource>>>()

    val list: LiveData<List<JourneyItem>>
        get() = _list

    val journeyMetadata: LiveData<JourneySetMetadata>
        get() = _journeyMetadata

    val startRoadMap: LiveData<Event<RoadmapJourneyItem>>
        get() = _startRoadMap

    val startAdDetails: LiveData<Event<RoadmapJourneyItem>>
        get() = _startAdDetails

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val errorEvent: LiveData<Event<Pair<Int, StringResource>>>
        get() = _errorEvent

    /**
     * Lazy, so the context lookup runs only when the first trace is stopped; the suffix keeps
     * trace names from different environments apart.
     */
    private val env by lazy {
        appContext.getStringByEnv(
            dev = "dev",
            qa = "qa",
            preprod = "preprod",
            prod = "prod"
        )
    }

    init {
        // Because flowOn(Main) follows onEach, onEach runs on Main and can use the value setters
        // directly, while the upstream use case runs on IO. Collection is tied to viewModelScope
        // and ends when the view model is cleared.
        getJourneys(itineraryType.name)
            .flowOn(Dispatchers.IO)
            .onEach { result ->
                when (result) {
                    // A null result means the journeys are still loading
                    null -> _isLoading.value = true
                    is Result.Success -> {
                        _isLoading.value = false

                        // Takes the smallest totalTime among Route items only and ignores other
                        // item kinds. For routes of 30 and 45 the result is 30; with no routes it
                        // is null, which counts as no results below.
                        val shortestTrip = result.data
                            .journeyItems
                            .filterIsInstance<JourneyItem.Result.Route>()
                            .minByOrNull { it.totalTime }
                            ?.totalTime

                        val sectionErrors = result.data.sectionErrors
                        // When the response reports section errors, the list is not published at
                        // all. The first error's message is shown, or the tab-count message if
                        // that error has no message.
                        if (sectionErrors.isNotEmpty()) {
                            sectionErrors.firstOrNull()?.message?.let { message ->
                                _errorEvent.value = Event(
                                    R.drawable.ic_no_result to StringResource(message)
                                )
                            } ?: run {
                                _errorEvent.value = Event(
                                    R.drawable.ic_no_result to journeysEmptyMessage()
                                )
                            }
                        } else {
                            _list.value = result.data.journeyItems
                        }

                        // This check runs even when the list was published, so a response holding
                        // only non-route items still records a no-results event; other itinerary
                        // types record nothing.
                        if (shortestTrip == null || sectionErrors.isNotEmpty()) {
                            when (itineraryType) {
                                RouteTabs.Itinerary.TRANSPORT -> tagManager.track(
                                    Events.TRIP_NO_RESULTS_TC.value
                                ) {}
                                RouteTabs.Itinerary.BIKE -> tagManager.track(
                                    Events.TRIP_NO_RESULTS_BIKE.value
                                ) {}
                                RouteTabs.Itinerary.RIDESHARING -> tagManager.track(
                                    Events.TRIP_NO_RESULTS_RIDESHARING.value
                                ) {}
                                else -> {}
                            }
                        }

                        // Metadata is published on every success, whether or not an error was
                        // shown.
                        _journeyMetadata.value = result.data.metadata

                        stopTrace("journey_${itineraryType.mode}_$env")
                    }
                    is Result.Error -> {
                        _isLoading.value = false
                        // Only a network call failure shows the no-connection message and the
                        // refresh button; any other error falls back to the empty-results message.
                        if (result.exception is NetworkCallException) {
                            _errorEvent.value = Event(
                                R.drawable.ic_no_connection to StringResource(R.string.error_network_not_connected)
                            )
                            showRefreshButton.value = Event(true)
                        } else {
                            _errorEvent.value = Event(
                                R.drawable.ic_no_result to journeysEmptyMessage()
                            )
                        }

                        stopTrace("journey_${itineraryType.mode}_$env")
                    }
                    else -> {}
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

    }

    /**
     * Runs on IO and does nothing when no Performance instance was provided.
     */
    private fun stopTrace(traceName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            performance?.stopTrace(traceName)
        }
    }

    /**
     * Picks the message by how many itinerary tabs the network layout defines: none, exactly one,
     * or more than one.
     */
    private fun journeysEmptyMessage(): StringResource {
        return if (appNetworkManager.network.layouts.itineraryTabs.isEmpty()) {
            StringResource(R.string.itinerary_tabs_empty)
        } else if (appNetworkManager.network.layouts.itineraryTabs.size == 1) {
            StringResource(R.string.trip_results_no_journeys_no_filters_text)
        } else {
            StringResource(R.string.trip_results_no_journeys_text)
        }
    }

    /**
     * Runs on IO, so results go through postValue. A null from the use case posts the generic
     * error instead of a navigation event.
     */
    fun seeRoadMap(id: String): Job = viewModelScope.launch(Dispatchers.IO) {
        startRoadMapUseCase(type = itineraryType.name, id = id)?.also {
            Timber.d(it.toString())
            _startRoadMap.postValue(
                Event(it)
            )
        } ?: _errorEvent.postValue(
            Event(R.drawable.ic_no_result to StringResource(R.string.error_generic))
        )
    }

    /**
     * Makes the same use case call as seeRoadMap; only the LiveData that receives the item
     * differs, so observers can open a different screen.
     */
    fun seeAdDetails(id: String): Job = viewModelScope.launch(Dispatchers.IO) {
        startRoadMapUseCase(type = itineraryType.name, id = id)?.also {
            Timber.d(it.toString())
            _startAdDetails.postValue(
                Event(it)
            )
        } ?: _errorEvent.postValue(
            Event(R.drawable.ic_no_result to StringResource(R.string.error_generic))
        )
    }
}
