/*
 * Two store-backed reads for schedules. Both emit StoreResponse values, so a collector sees
 * loading, data and error states. fresh asks for a reload instead of the cached value.
 */
package com.calberio.feature.interop.schedules.domain

import com.calberio.model.core.data.schedules.ExclusivePrm
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow

/**
 * The lines of the given modes matching a search, from the cache unless [fresh].
 */
interface GetLinesWithModesUseCase {
    /**
     * modes may hold null entries; exclusivePrm is an optional filter, and null applies none.
     */
    operator fun invoke(
        modes: List<Modes?>,
        searchQuery: String,
        fresh: Boolean,
        exclusivePrm: ExclusivePrm?
    ): Flow<StoreResponse<List<Line>>>
}

/**
 * One line with its directions, from the cache unless [fresh].
 */
interface GetLineWithDirectionsUseCase {
    /**
     * Suspends and also returns a Flow, so it is called from a coroutine before collection starts.
     */
    suspend operator fun invoke(lineId: String, fresh: Boolean): Flow<StoreResponse<Line>>
}
