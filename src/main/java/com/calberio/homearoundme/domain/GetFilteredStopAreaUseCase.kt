/*
 * Asks the proximity list use case for up to limit places and keeps only the stop areas, in the
 * order given. An empty result becomes an error carrying NoDataException rather than an empty
 * success.
 */
package com.calberio.homearoundme.domain

import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.model.StopArea
import com.calberio.maps.model.LatLng
import com.calberio.sdk.data.commons.NoDataException

/**
 * The stop areas among the [limit] nearest places around [latLng], nearest first; an error when
 * there is none.
 */
class GetFilteredStopAreaUseCase(private val getProximityList: GetProximityListItemsUseCase) {
    internal suspend operator fun invoke(latLng: LatLng, limit: Int): Result<List<StopArea>> =
        getProximityList(latLng, limit).list.filterIsInstance<StopArea>()
            .takeIf { it.isNotEmpty() }
            ?.let { Result.Success(it) }
            ?: Result.Error(NoDataException())
}
