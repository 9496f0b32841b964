/*
 * Loads the stops of one line, grouped by direction, and exposes them as a single observable
 * state. fetchLine streams data from the line repository, converts each direction and stop into
 * the ScheduleDirection and StopPoint models, and writes loading, result or error into one state
 * flow. setSelectedDirection changes only the chosen direction, and every fetch update carries
 * that choice forward. Only one fetch runs at a time, because each call cancels the one before.
 */
package com.`is`.android.views.schedules.stops

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.StoreRequest
import com.google.errorprone.annotations.Immutable
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.sharedextensions.mapData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class LineStopPointsDirectionViewModel(
    val handle: SavedStateHandle,
    val sdkTagManager: SDKTagManager,
    private val repository: LineRepository
) : ViewModel() {

    /**
     * Holds the running fetch so that the next fetchLine call can cancel it before starting
     * another.
     */
    private var fetchJob: Job? = null

    /**
     * Read once from saved state under the key "line". While it is null, fetchLine does nothing.
     */
    val line: Line? = handle.get("line")

    private val _lineStops = MutableStateFlow(LineStopState())
    val lineStops: StateFlow<LineStopState> = _lineStops


    /**
     * Each update builds a new instance, so collectors see a change whenever any field differs.
     */
    @Immutable
    data class LineStopState(
        val loading: Boolean = false,
        val exception: Throwable? = null,
        val directions: List<ScheduleDirection> = emptyList(),
        val selectedDirection: ScheduleDirection? = null
    )

    /**
     * Copies the current state, so loading, exception and directions stay as they are.
     */
    fun setSelectedDirection(direction: ScheduleDirection?) {
        _lineStops.update {
            it.copy(selectedDirection = direction)
        }
    }

    fun fetchLine(refresh: Boolean = false) {
        val lineId = line?.id ?: return

        // Without this, an older stream could keep writing into the same state after a newer
        // request.
        fetchJob?.cancel()

        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            _lineStops.update {
                // Clears the old directions and exception but keeps the user's selected direction
                // across reloads.
                LineStopState(loading = true, selectedDirection = it.selectedDirection)
            }

            // With refresh false, this asks the Store for cached data. With refresh true, it also
            // asks for fresh data. Because launchIn(this) collects inside fetchJob, cancelling
            // fetchJob stops this collection too.
            repository.linesStops.stream(StoreRequest.cached(key = lineId, refresh = refresh))
                .mapData { result ->
                    when (result) {
                        is Result.Success -> _lineStops.update {
                            LineStopState(
                                loading = false,
                                directions = result.data.map { direction ->
                                    ScheduleDirection().apply {
                                        this.display = direction.display
                                        this.direction = direction.direction.name
                                        this.stopPoints = direction.stopPoints.map { stopPoint ->
                                            StopPoint().apply {
                                                this.id = stopPoint.id
                                                this.name = stopPoint.name
                                                this.city = stopPoint.city
                                                // The single latLng value is split into separate lat
                                                // and lon fields.
                                                this.lat = stopPoint.latLng.latitude
                                                this.lon = stopPoint.latLng.longitude
                                                // The stop area is rebuilt from the stop's own data,
                                                // so it holds only an id and a city.
                                                this.stopArea = StopArea().apply {
                                                    this.id = stopPoint.stopAreaId
                                                    this.city = stopPoint.city
                                                }
                                                // A null distance is stored as 0.
                                                this.distanceFromPositionInMeters = stopPoint.distance ?: 0
                                                this.extId = stopPoint.extId
                                            }
                                        }
                                    }
                                },
                                selectedDirection = it.selectedDirection
                            )
                        }
                        is Result.Error -> _lineStops.update { LineStopState(loading = false, exception = result.exception, selectedDirection = it.selectedDirection) }
                    }
                }.flowOn(Dispatchers.IO)
                .launchIn(this)
        }
    }
}
