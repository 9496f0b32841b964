/*
 * Fetches a line's pickup points straight from the repository. It forwards refresh, which defaults
 * to false, and returns the Result without change.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.core.data.line.LineRepository

class TodPickupPointsUseCase(private val repository: LineRepository) {
    suspend operator fun invoke(
        lineId: String,
        refresh: Boolean = false
    ): Result<List<Poi>> {
        return repository.getTodPickupPoints(lineId, refresh)
    }
}
