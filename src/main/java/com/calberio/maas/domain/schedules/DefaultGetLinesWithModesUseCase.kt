/*
 * Streams the lines that match a set of transport modes, a search text and an optional exclusive
 * PRM filter from the schedules repository's lines-by-modes store, packing the modes into one
 * pipe-separated key string before it issues a cached Store request.
 */
package com.calberio.maas.domain.schedules

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.feature.interop.schedules.domain.GetLinesWithModesUseCase
import com.calberio.model.core.data.schedules.ExclusivePrm
import com.calberio.model.core.data.schedules.LinesRequest
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.schedules.SchedulesRepository
import com.`is`.android.sharedextensions.mapData
import kotlinx.coroutines.flow.Flow

class DefaultGetLinesWithModesUseCase(
    private val repository: SchedulesRepository,
) : GetLinesWithModesUseCase {
    override operator fun invoke(
        modes: List<Modes?>,
        searchQuery: String,
        fresh: Boolean,
        exclusivePrm: ExclusivePrm?
    ): Flow<StoreResponse<List<Line>>> {
        return repository.linesByModes
            .stream(
                StoreRequest.cached(
                    LinesRequest(
                        modes = modes.joinToString(separator = "|") { it?.mode.orEmpty() },
                        searchQuery = searchQuery,
                        exclusivePrm = exclusivePrm
                    ),
                    fresh
                )
            )
            .mapData {
                it
            }
    }
}
