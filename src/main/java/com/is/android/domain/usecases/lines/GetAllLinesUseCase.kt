/*
 * Fetches all lines of the current network from the core service and wraps the outcome in a
 * Result. The request passes the network id and the scholar setting read through Tools.
 */
package com.`is`.android.domain.usecases.lines

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.tools.Tools

/**
 * Every line of the current network (school lines following the user's scholar setting).
 */
class GetAllLinesUseCase(
    private val context: Context,
    private val service: InstantCoreService,
    private val appNetworkManager: AppNetworkManager,
) {

    suspend operator fun invoke(): Result<List<Line>> = try {
        val response = service.getLines(appNetworkManager.id, null, Tools.scholar(context), null)
        // A failed HTTP status is turned into an error by parseError, and a successful reply with
        // no body becomes a NoDataException error with code 204. Any exception thrown during the
        // call becomes a NetworkCallException that keeps the cause.
        if (!response.isSuccessful) {
            response.parseError()
        } else {
            response.body()?.let { Result.Success(it.lines) } ?: Result.Error(NoDataException(), 204)
        }
    } catch (e: Exception) {
        Result.Error(NetworkCallException(message = "Unable to load the lines", exception = e))
    }
}
