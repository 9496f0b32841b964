/*
 * Gets the TOD zone information for a line from the repository and, on success, converts it to
 * TodZoneDetails using the network's brands. A repository error is returned unchanged, and a
 * thrown exception becomes an error result.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.tod.data.TodZoneDetails
import com.calberio.tod.data.toTodZoneDetails

class TodDetailsUseCase(
    private val repository: LineRepository,
    networkManager: AppNetworkManager
) {
    /**
     * Read once, when the use case is constructed, from the network manager's current network.
     */
    private val brands = networkManager.network.brands

    suspend operator fun invoke(
        lineId: String,
        refresh: Boolean = false
    ): Result<TodZoneDetails> {
        try {
            when (val result = repository.getTodZoneInformation(lineId, refresh)) {
                is Result.Success -> return Result.Success(result.data.toTodZoneDetails(brands))
                is Result.Error -> return result
            }
        } catch (e: Exception) {
            // Exceptions from the repository call or from the conversion end up here and are
            // returned as an error rather than thrown to the caller.
            return Result.Error(e)
        }
    }
}
