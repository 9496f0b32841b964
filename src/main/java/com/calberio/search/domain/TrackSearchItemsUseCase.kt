/*
 * Records a place-view analytics event for the picked item, tied to the id of the cached search
 * result, and returns Success; when no id is cached, it tracks nothing and returns an Error.
 */
package com.calberio.search.domain

import com.calberio.core.utilities.result.Result
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.BIEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackSearchItemsUseCase(
    private val placeRepository: PlaceRepository,
    private val sdkTagManager: SDKTagManager
) {

    suspend operator fun invoke(itemId: String): Result<Unit> = withContext(Dispatchers.IO) {
        placeRepository.getCachedResultId()?.let { correlationId ->
            sdkTagManager.track(BIEvents.VIEW_PLACE.value) {
                placeViewTracker(correlationId, itemId)(this)
            }
            return@withContext Result.Success(Unit)
        }

        // Reached only when getCachedResultId returns null, because the let block returns from
        // withContext.
        return@withContext Result.Error(exception = Exception("Nothing to track here"))
    }

}
