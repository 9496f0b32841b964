/*
 * Finds stop areas near the device and exposes each one with its next departures as LiveData for
 * an accessible screen. Creating the model starts getProximity, which sets loading and asks for
 * stop areas around the last known or network position. On success, getNextDepartures starts one
 * IO job per stop area through loadSchedulesFromAPI, waits for all of them, then clears loading
 * and posts the gathered list. On error, loading is cleared and a one-shot emptyArea event fires.
 * The jobs share stopAreaList and append to it under a lock.
 */
package com.calberio.homearoundme.ui.accessibility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.core.util.coroutines.task
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.model.StopArea
import com.calberio.homearoundme.domain.GetFilteredStopAreaUseCase
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.parseError
import com.`is`.android.Contents
import com.`is`.android.domain.NextDeparturesResponse
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea
import com.`is`.android.views.schedules.nextdeparturesv2.model.factory.NextDepartureAdapterItemFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

class AroundMeAccessibleViewModel(

    private val getItems: GetFilteredStopAreaUseCase,
    private val locationClient: FusedLocationClient,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,

    ) : ViewModel(), KoinComponent {

    private val _stopAreas = MutableLiveData<List<AroundMeAccessibleItem>>()
    val stopAreas: LiveData<List<AroundMeAccessibleItem>>
        get() = _stopAreas

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _emptyArea = MutableLiveData<Event<Unit>>()
    val emptyArea: LiveData<Event<Unit>>
        get() = _emptyArea

    /**
     * Replaced with a fresh list on each getNextDepartures run. Concurrent jobs append to it, so
     * items end up in completion order, not in the order of the input list.
     */
    private var stopAreaList: MutableList<AroundMeAccessibleItem> = mutableListOf()
    private val nextDepartureAdapterItemFactory: NextDepartureAdapterItemFactory = NextDepartureAdapterItemFactory()

    init {
        getProximity()
    }

    private fun getProximity() {
        _loading.value = true
        viewModelScope.task<List<StopArea>> {
            request {
                getItems(locationClient.getLastPositionInBoundsOrNetworkPosition(), MAX_DISTANCE)
            }
            success { list ->
                getNextDepartures(list)
            }
            // A failed lookup leads to the empty-area event, not to an empty list on stopAreas.
            error {
                _loading.value = false
                _emptyArea.value = Event(Unit)
            }
        }
    }

    private fun getNextDepartures(list: List<StopArea>) {
        viewModelScope.launch {
            // Resetting before the jobs start keeps items from an earlier run out of this result.
            stopAreaList = mutableListOf()
            withContext(Dispatchers.IO) {
                // The schedules of every stop area are asked together, and the list is posted once
                // all of them are in.
                list.map { loadSchedulesFromAPI(it) }.joinAll()
            }
            // Loading stays true until every job has joined, including jobs that returned early.
            _loading.value = false
            _stopAreas.postValue(stopAreaList)
        }
    }

    private fun loadSchedulesFromAPI(stopArea: StopArea) =
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val response = try {
                Contents.get().instantCoreService
                    .getSchedules(Contents.get().network.id, stopArea.id, null, null, null)
            } catch (e: Exception) {
                // Any exception from the request ends only this job, so the stop area is left out
                // and joinAll still completes.
                return@launch
            }
            // An empty body is treated as "no content"
            val result: Result<NextDeparturesResponse> = if (!response.isSuccessful) {
                response.parseError()
            } else {
                // A successful response with a null body becomes an error with code 204, so it is
                // skipped like a failure.
                response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
            }
            // Only a success whose stopAreas is non-null and non-empty adds an item. For a
            // response with three stop areas, adapter items come from the first one, while the
            // item keeps all three.
            if (result !is Result.Error) {
                (result as Result.Success).data.stopAreas?.let { stopAreas ->
                    if (stopAreas.isNotEmpty()) {
                        val adapterItems =
                            nextDepartureAdapterItemFactory.getAdapterItems(stopAreas[0] as SchedulesStopArea, true)
                        // The list is captured once, so the lock and the add use the same object
                        // even if stopAreaList is reassigned by a later run.
                        val target = stopAreaList
                        synchronized(target) {
                            target.add(AroundMeAccessibleItem.StopArea(stopArea, adapterItems, stopAreas))
                        }
                    }
                }
            }
        }

    companion object {
        /**
         * This is the distance limit passed to getItems with the position.
         */
        const val MAX_DISTANCE = 30
    }
}
