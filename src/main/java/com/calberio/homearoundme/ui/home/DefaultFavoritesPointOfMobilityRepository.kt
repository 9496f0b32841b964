/*
 * Builds bike sharing stations from the user's favourite places for the favourites feature's
 * interop interface.
 */
package com.calberio.homearoundme.ui.home

import com.calberio.feature.interop.favorites.FavoritesPointOfMobilityRepository
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.FavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user's favourite points of mobility are the favourite places of their kind (bike sharing
 * station...) linked to the point (linkedPoiId).
 */
class DefaultFavoritesPointOfMobilityRepository(
    private val favoriteRepository: FavoriteRepository,
) : FavoritesPointOfMobilityRepository {
    /**
     * Cold flow: each collection reads favPlaces once on the IO dispatcher and emits a single
     * value, which is null when no bike sharing favourite is linked to the id.
     */
    override fun bikeSharingStation(id: String): Flow<Place.BikeSharingStation?> = flow {
        emit(
            favoriteRepository.favPlaces
                .firstOrNull { it.linkedPoiId == id && it.type == ISPlace.Type.BIKE_SHARING_STATION }
                ?.let { favorite ->
                    val position = favorite.position
                    // The station keeps the requested id; a missing label becomes an empty string,
                    // a missing position becomes 0.0, 0.0, and isFavorite is always true.
                    Place.BikeSharingStation(id, favorite.label.orEmpty(), LatLng(position?.latitude ?: 0.0, position?.longitude ?: 0.0), isFavorite = true)
                }
        )
    }.flowOn(Dispatchers.IO)
}
