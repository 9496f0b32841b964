/*
 * Fetches upcoming departures for one grouped point, filtered by transport mode, through the
 * repository's store. It uses store `fresh`, so each call goes to the source instead of returning
 * a cached value.
 */
package com.calberio.homearoundme.domain

import com.dropbox.android.external.store4.fresh
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.place.GroupedPointTimeSchedule
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.place.data.UpcomingGroupedPointDeparturesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetGroupedPointSchedulesUseCase(
    private val placeRepository: PlaceRepository
) {

    suspend operator fun invoke(id: String, modes: List<Modes>): Result<List<GroupedPointTimeSchedule>> {
        // Modes with a null `mode` are dropped, so an empty or all-null list gives a key with an
        // empty mode list.
        val modeList = modes.mapNotNull { it.mode }
        Timber.d("Fetching schedules on a Grouped point with value $modeList and id $id")
        // `coroutineScope` returns only after its `async` child ends, so the `await` below gets a
        // value that is already there. If `fresh` fails, the scope throws that error from this
        // point.
        val response = coroutineScope {
            async(Dispatchers.IO) {
                placeRepository.upcomingGroupedPointDepartures.fresh(
                    UpcomingGroupedPointDeparturesKey(
                        modes = modeList,
                        id = id
                    )
                )
            }
        }
        return response.await()
    }

}
