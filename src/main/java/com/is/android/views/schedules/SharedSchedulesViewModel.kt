/*
 * A ViewModel shared by the schedule screens that loads the directions of a line and publishes
 * them through LiveData. getStopPointDirections fetches on an IO scope tied to parentJob, then
 * switches to the main dispatcher to post a success to one LiveData or an error to the other. The
 * screens read and write the plain fields for the selected directions, position, line and stop
 * point directly. onCleared cancels parentJob, so fetches still pending stop when the ViewModel is
 * cleared.
 */
package com.`is`.android.views.schedules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.repository.core.data.transport.vehiclemonitoring.VehicleMonitoringRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.data.schedules.ScheduleRepository
import com.`is`.android.domain.network.location.line.LineExtensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedSchedulesViewModel(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val scheduleRepository: ScheduleRepository,
    private val vehicleMonitoringRepository: VehicleMonitoringRepository,
    val sdkTagManager: SDKTagManager
) : ViewModel() {

    private val _stopPointDirections = MutableLiveData<List<ScheduleDirection>>()
    val stopPointDirections: LiveData<List<ScheduleDirection>>
        get() = _stopPointDirections

    /**
     * Errors go to their own LiveData, so a failed fetch leaves the last published directions in
     * place.
     */
    private val _stopPointDirectionsError = MutableLiveData<Result.Error>()
    val stopPointDirectionsError: LiveData<Result.Error>
        get() = _stopPointDirectionsError

    var scheduleDirections: List<ScheduleDirection>? = null
    /**
     * Starts at 0, meaning the first direction until a screen sets another.
     */
    var scheduleDirectionsPosition: Int = 0
    var line: Line? = null
    var stopPoint: StopPoint? = null

    /**
     * Every coroutine launched from scope is a child of this job, so a single cancel stops them
     * all.
     */
    private val parentJob = Job()
    private val scope = CoroutineScope(dispatcherProvider.io + parentJob)

    /**
     * The stopPoints flag is passed to the repository unchanged and defaults to false.
     */
    fun getStopPointDirections(lineId: String, stopPoints: Boolean = false) {
        scope.launch {
            val result = scheduleRepository.getStopPointDirections(lineId, stopPoints)
            // Results are published on the main thread
            withContext(dispatcherProvider.main) {
                // A result that is neither Success nor Error publishes nothing.
                when (result) {
                    is Result.Success -> _stopPointDirections.value = result.data
                    is Result.Error -> _stopPointDirectionsError.value = result
                    else -> Unit
                }
            }
        }
    }

    /**
     * This sets the value directly, so it must be called on the main thread. Passing null clears
     * the directions for observers.
     */
    fun setData(stopPointDirections: List<ScheduleDirection>?) {
        _stopPointDirections.value = stopPointDirections
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    fun saveLineInCache(line: Line) {
        // The line is converted with LineExtensions.toLine before it is handed to the vehicle
        // monitoring repository.
        vehicleMonitoringRepository.setSelectedLine(LineExtensions.toLine(line))
    }

}
