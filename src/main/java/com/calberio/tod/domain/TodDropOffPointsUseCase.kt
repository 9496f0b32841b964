/*
 * Fetches drop-off points for a line and a chosen pickup point from the repository. It forwards
 * refresh, which defaults to false, and returns the repository's Result unchanged.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.core.data.line.LineRepository

class TodDropOffPointsUseCase(private val repository: LineRepository) {
    suspend operator fun invoke(
        lineId: String,
        pickupPointId: String,
        refresh: Boolean = false
    ): Result<List<Poi>> {
        return repository.getTodDropOffPoints(lineId, pickupPointId, refresh)
    }
}
