/*
 * Streams a single line with its directions from the schedules repository's line store, building a
 * cached Store request keyed by the line id with directions always requested.
 */
package com.calberio.maas.domain.schedules

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.model.core.data.transport.Line
import com.calberio.repository.schedules.SchedulesRepository
import com.calberio.repository.schedules.model.LineRequest
import kotlinx.coroutines.flow.Flow

class DefaultGetLineWithDirectionsUseCase(
    private val repository: SchedulesRepository,
) : GetLineWithDirectionsUseCase {
    /**
     * When fresh is true, the cached request also asks the store to refresh from its fetcher
     * instead of relying on the cache alone.
     */
    override suspend operator fun invoke(lineId: String, fresh: Boolean): Flow<StoreResponse<Line>> {
        return repository.line.stream(
            StoreRequest.cached(
                LineRequest(
                    lineId = lineId,
                    withDirections = true,
                ),
                fresh
            )
        )
    }
}
