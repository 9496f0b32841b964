/*
 * Fetches a single stop point by id from the place repository's stopPoint store, turning any
 * failure into null.
 */
package com.calberio.homearoundme.domain.detail

import com.dropbox.android.external.store4.get
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository

class GetStopPointDetailUseCase(private val placeRepository: PlaceRepository) {
    suspend fun invoke(id: String): Place.StopPoint? = runCatching {
        placeRepository.stopPoint.get(id)
    }.getOrNull()
}
