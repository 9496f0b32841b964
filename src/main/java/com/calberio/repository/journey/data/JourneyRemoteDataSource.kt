/*
 * Wraps the journey web service so that callers get a Result instead of exceptions, covering
 * journey search, stop schedules, journey history pages, history KPIs, history deletion and
 * journey shapes. Each public method runs its service call inside try/catch. Timeouts, refused
 * connections and unknown hosts become a NetworkCallException saying there is no internet
 * connection, and any other exception becomes a NetworkCallException with a method-specific
 * message. Responses that are not successful go through parseError(). Only getJourney takes its
 * network id as an argument; every other call reads network.id from the shared AppNetworkManager.
 */
package com.calberio.repository.journey.data

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.api.JourneyService
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.sdk.result.parseError
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.JourneysResponse
import com.calberio.webservice.route.data.KpiResponse
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The service performs the HTTP calls, and network supplies the network id used by every request
 * except getJourney.
 */
class JourneyRemoteDataSource(
    private val service: JourneyService,
    private val network: AppNetworkManager
) {

    /**
     * Uses the caller-supplied networkId, not network.id, so the search can target a network other
     * than the manager's current one.
     */
    suspend fun getJourney(mode: String?, networkId: Int, parameters: JourneyRequest?): Result<JourneysResponse> = try {
        requestJourney(mode, networkId, parameters)
    } catch (e: Exception) {
        Timber.w(e)
        // A JSON parse failure gets a second log entry tagged with the response class's simple
        // name, here "JourneysResponse". The exception is still mapped to the generic error below.
        if (e is JsonParseException) Timber.parser(JourneysResponse::class.simpleName!!, "Parsing failed", e)
        // SocketTimeoutException, ConnectException and UnknownHostException all get the same
        // connectivity message. Every other exception keeps its cause under the "Unable to get
        // journey" message.
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException -> NetworkCallException("No internet connection", e)
                is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("Unable to get journey", e)
            }
        )
    }

    /**
     * parse() turns the service result into a Result. Errors pass through unchanged, and successes
     * get a content check.
     */
    private suspend fun requestJourney(mode: String?, networkId: Int, parameters: JourneyRequest?): Result<JourneysResponse> = when (val journeykResult = service.getNewJourneysAsync(mode, networkId, parameters).parse()) {
            is Result.Success -> {
                val body = journeykResult.data
                // A body whose groups and errors are both empty is rejected with a plain
                // IOException. This IOException is returned, not thrown, so the catch in
                // getJourney never wraps it in a NetworkCallException.
                if (body.groups.isEmpty() && body.errors.isEmpty()) Result.Error(IOException("Journey groups body is null and no errors were passed"))
                else Result.success(body)
            }
            is Result.Error -> journeykResult
        }

    suspend fun getJourneySchedule(
        stopAreaId: String?,
        stopPointId: String?,
        toStopAreaId: String?,
        toStopPointId: String?,
        direction: String?,
        lineId: String?,
        vehicleJourneyId: String?,
        destinationDisplay: String?,
        startDateTime: String?,
        destinationId: String?,
        vehicleNumber: String?
    ): Result<JourneySchedulesResponse> = try {
        // The eleven nullable filters are forwarded in their declared order, and nulls are passed
        // through untouched.
        requestJourneySchedule(
            stopAreaId,
            stopPointId,
            toStopAreaId,
            toStopPointId,
            direction,
            lineId,
            vehicleJourneyId,
            destinationDisplay,
            startDateTime,
            destinationId,
            vehicleNumber
        )
    } catch (e: Exception) {
        Timber.w(e)
        if (e is JsonParseException) Timber.parser(JourneySchedulesResponse::class.simpleName!!, "Parsing failed", e)
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("Could not request journey schedules", e)
            }
        )
    }

    /**
     * Prepends network.id to the filter arguments, so the order must match the service's parameter
     * list exactly.
     */
    private suspend fun requestJourneySchedule(
        stopAreaId: String?,
        stopPointId: String?,
        toStopAreaId: String?,
        toStopPointId: String?,
        direction: String?,
        lineId: String?,
        vehicleJourneyId: String?,
        destinationDisplay: String?,
        startDateTime: String?,
        destinationId: String?,
        vehicleNumber: String?
    ): Result<JourneySchedulesResponse> = service.getJourneySchedules(
            network.id,
            stopAreaId,
            stopPointId,
            toStopAreaId,
            toStopPointId,
            direction,
            lineId,
            vehicleJourneyId,
            destinationDisplay,
            startDateTime,
            destinationId,
            vehicleNumber
        )
            .run {
                when {
                    // A response that is not successful is handed to parseError() to build the
                    // error Result.
                    !this.isSuccessful -> parseError()
                    // A successful response with no body becomes NoDataException tagged 204, so
                    // callers can tell "no data" apart from a failure.
                    this.body() == null -> Result.Error(NoDataException(), 204)
                    else -> Result.Success(body()!!)
                }
            }

    suspend fun getJourneysHistoryDetails(
        skip: Int,
        pageSize: Int,
        from: Long,
        to: Long
    ): Result<List<JourneysResponse.Group.ResultJourney>> = try {
        // skip and pageSize page through the history, and from and to bound it. All four are
        // passed unchanged.
        requestJourneysHistoryDetails(skip, pageSize, from, to)
    } catch (e: Exception) {
        Timber.w(e)
        // The log tag is "List" because the list's element type is not available from List::class.
        if (e is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", e)
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException -> NetworkCallException("No internet connection", e)
                is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("Failed to get journeys history details", e)
            }
        )
    }

    /**
     * Uses the same success, empty-body and error branching as requestJourneySchedule.
     */
    private suspend fun requestJourneysHistoryDetails(skip: Int, pageSize: Int, from: Long, to: Long): Result<List<JourneysResponse.Group.ResultJourney>> =
        service.getJourneyHistory(network.id, skip, pageSize, from, to) // get history
            .run {
                when {
                    !this.isSuccessful -> parseError()
                    this.body() == null -> Result.Error(NoDataException(), 204)
                    else -> Result.Success(body()!!)
                }
            }

    suspend fun getJourneysHistoryKpis(
        from: Long,
        to: Long
    ): Result<List<KpiResponse>> = try {
        // Fetches KPI entries for the from–to range of the current network.
        requestJourneysHistoryKpis(from, to)
    } catch (e: Exception) {
        Timber.w(e)
        if (e is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", e)
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException -> NetworkCallException("No internet connection", e)
                is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("Failed to get journeys report", e)
            }
        )
    }

    private suspend fun requestJourneysHistoryKpis(from: Long, to: Long): Result<List<KpiResponse>> =
        service.getJourneysHistoryKpi(network.id, from, to)
            .run {
                when {
                    // Error responses go through parseError(), the same as the other reads.
                    !this.isSuccessful -> parseError()
                    this.body() == null -> Result.Error(NoDataException(), 204)
                    else -> Result.Success(body()!!)
                }
            }

    /**
     * The delete call is made inline, without a private helper, so its response check sits inside
     * this try block.
     */
    suspend fun deleteJourneyHistory(): Result<Unit> = try {
        // Unlike the reads, an empty 2xx body from the delete call yields Success(Unit).
        service.deleteJourneyHistory(network.id)
            .run {
                when {
                    !this.isSuccessful -> parseError()
                    // An empty successful body counts as a completed delete rather than missing
                    // data.
                    this.body() == null -> Result.Success(Unit)
                    else -> Result.Success(body()!!)
                }
            }
    } catch (e: Exception) {
        Timber.w(e)
        // The log tag uses Unit's simple name, since the delete returns no typed payload.
        if (e is JsonParseException) Timber.parser(Unit::class.simpleName!!, "Parsing failed", e)
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException -> NetworkCallException("No internet connection", e)
                is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("Failed to delete journey history", e)
            }
        )
    }

    /**
     * Returns the path segments for one journey. A null journeyId is forwarded to the service as
     * is.
     */
    suspend fun getJourneyShape(journeyId: String?): Result<List<JourneysResponse.Group.ResultJourney.Journey.Path>> = try {
        service.getJourneyShape(network.id, journeyId)
            .run {
                when {
                    !this.isSuccessful -> parseError()
                    // Missing shape data yields NoDataException with 204, the same as the other
                    // reads.
                    this.body() == null -> Result.Error(NoDataException(), 204)
                    else -> Result.Success(body()!!)
                }
            }
    } catch (e: Exception) {
        Timber.w(e)
        if (e is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", e)
        // Connectivity exceptions map the same way as in the other methods, and other exceptions
        // are wrapped with their cause kept.
        Result.Error(
            when (e) {
                is SocketTimeoutException, is ConnectException -> NetworkCallException("No internet connection", e)
                is UnknownHostException -> NetworkCallException("No internet connection", e)
                else -> NetworkCallException("", e)
            }
        )
    }
}
