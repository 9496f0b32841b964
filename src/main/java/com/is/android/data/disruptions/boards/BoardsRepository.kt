/*
 * Both requests read the current network id when they are called and pass through call, which
 * turns every outcome into a Result instead of throwing.
 */
package com.`is`.android.data.disruptions.boards

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.domain.SubNetworksLinesDisruptionsRawResponse
import retrofit2.Response

/**
 * The data of the disruptions boards of the current network: lines with their disruptions, and
 * subnetworks with theirs.
 */
class BoardsRepository(
    private val service: InstantCoreService,
    private val appNetworkManager: AppNetworkManager
) {

    /**
     * With [disruptionsOnly] = 1, only the lines that have a disruption.
     */
    suspend fun getBoardsLines(disruptionsOnly: Int): Result<LinesWithDisruptionsResponse> =
        call("Unable to load the lines disruptions") {
            // The network is looked up on each call, so a change of network applies from the next
            // request.
            service.getBoardsLines(appNetworkManager.getNetwork().id, disruptionsOnly)
        }

    suspend fun getBoardsSubnetworks(): Result<SubNetworksLinesDisruptionsRawResponse> =
        call("Unable to load the subnetworks disruptions") {
            service.getBoardsSubnetworks(appNetworkManager.getNetwork().id)
        }

    /**
     * There are three outcomes. A non-successful HTTP answer goes to parseError. A success without
     * a body becomes an error with NoDataException and 204, the HTTP No Content status. Any thrown
     * exception becomes a NetworkCallException carrying failureMessage.
     */
    private suspend fun <T : Any> call(failureMessage: String, request: suspend () -> Response<T>): Result<T> =
        try {
            val response = request()
            if (!response.isSuccessful) {
                response.parseError()
            } else {
                response.body()?.let { Result.Success(it) } ?: Result.Error(NoDataException(), 204)
            }
        } catch (e: Exception) {
            // Exceptions thrown by the request, such as a failed connection, end here rather than
            // reaching the caller.
            Result.Error(NetworkCallException(message = failureMessage, exception = e))
        }
}
