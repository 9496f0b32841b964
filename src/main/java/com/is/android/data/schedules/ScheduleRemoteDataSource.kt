/*
 * Wraps three suspending InstantCoreService calls for the current network, passing each as a
 * lambda to call, which turns the Retrofit Response into a Result. The network id is read from
 * AppNetworkManager inside the lambda on every load, so a network switch applies from the next
 * request.
 */
package com.`is`.android.data.schedules

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.data.schedules.model.AirportResponse
import com.`is`.android.data.schedules.model.FlightSchedulesResponse
import retrofit2.Response

/**
 * Loads airports, flights and line directions of the current network. Failures (HTTP error, empty
 * body, no connection) come back as [Result.Error].
 */
class ScheduleRemoteDataSource(
    private val service: InstantCoreService,
    private val appNetworkManager: AppNetworkManager
) {

    suspend fun loadAirports(): Result<List<AirportResponse>> =
        call("Unable to load airports") { service.getAirports(appNetworkManager.getNetwork().id) }

    suspend fun loadFlightSchedules(airportId: String): Result<FlightSchedulesResponse> =
        call("Unable to load flight schedules") {
            service.getFlightSchedules(appNetworkManager.getNetwork().id, airportId)
        }

    suspend fun loadStopPointDirections(lineId: String, stopPoints: Boolean): Result<List<ScheduleDirection>> =
        call("Unable to load directions") {
            service.getStopPointDirections(appNetworkManager.getNetwork().id, lineId, stopPoints)
        }

    /**
     * request runs inside the try, so an exception from getNetwork() or from the HTTP call becomes
     * a NetworkCallException carrying failureMessage.
     */
    private suspend fun <T : Any> call(failureMessage: String, request: suspend () -> Response<T>): Result<T> =
        try {
            val response = request()
            if (!response.isSuccessful) {
                // A non-2xx status such as 404 is turned into the Result by parseError.
                response.parseError()
            } else {
                // A 2xx response without a body, e.g. 204, becomes an Error with NoDataException
                // and code 204, whatever the real status was.
                response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
            }
        } catch (e: Exception) {
            Result.Error(NetworkCallException(message = failureMessage, exception = e))
        }
}
