/*
 * Wraps a remote data source for airports, flight schedules and stop-point directions, logging
 * each failure as a warning and returning every Result unchanged. The airport list is also kept in
 * memory. getCachedAirports serves the stored list when there is one and otherwise fetches it.
 * getAirports always fetches, and replaces the stored list only on success, so a failed reload
 * keeps the previous list.
 */
package com.`is`.android.data.schedules

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.log.Timber
import com.`is`.android.data.schedules.model.AirportResponse
import com.`is`.android.data.schedules.model.FlightSchedulesResponse

class ScheduleRepository(private val remoteDataSource: ScheduleRemoteDataSource) {

    /**
     * Null until the first successful airport load; an Error result never clears it.
     */
    private var cachedAirportItems: List<AirportResponse>? = null

    /**
     * Example: the first call finds null and loads remotely; after a success, a second call
     * returns the stored list without a network request.
     */
    suspend fun getCachedAirports(): Result<List<AirportResponse>> {
        // Read into a local val so the null check can smart-cast; a mutable property cannot be
        // smart-cast.
        val airports = cachedAirportItems
        return if (airports != null) {
            Result.Success(airports)
        } else {
            getAirports()
        }
    }

    suspend fun getAirports(): Result<List<AirportResponse>> {
        return getAndCacheAirports()
    }

    private suspend fun getAndCacheAirports(): Result<List<AirportResponse>> {
        val airports = remoteDataSource.loadAirports()
        // Only Success updates the cache; Error is logged with the exception's cause and message,
        // then returned as-is.
        when (airports) {
            is Result.Success -> setCachedAirportItems(airports.data)
            is Result.Error -> Timber.w(
                airports.exception.cause,
                airports.exception.localizedMessage
            )
        }
        return airports
    }

    private fun setCachedAirportItems(newValue: List<AirportResponse>?) {
        cachedAirportItems = newValue
    }

    suspend fun getFlightSchedules(airportId: String): Result<FlightSchedulesResponse> {
        val result = remoteDataSource.loadFlightSchedules(airportId)
        if (result is Result.Error) {
            Timber.w(result.exception.cause, result.exception.localizedMessage)
        }
        return result
    }

    /**
     * stopPoints defaults to false and is passed straight through to the data source.
     */
    suspend fun getStopPointDirections(
        lineId: String,
        stopPoints: Boolean = false,
    ): Result<List<ScheduleDirection>> {
        val result = remoteDataSource.loadStopPointDirections(lineId, stopPoints)
        if (result is Result.Error) {
            Timber.w(result.exception.cause, result.exception.localizedMessage)
        }
        return result
    }
}
