package com.calberio.feature.interop.favorites

import com.calberio.model.core.data.place.Place
import kotlinx.coroutines.flow.Flow

/**
 * The points of mobility (bike-sharing stations, ...) that the user keeps as favourites.
 */
interface FavoritesPointOfMobilityRepository {
    /** The favourite bike-sharing station of this id, or null while it is not a favourite. */
    fun bikeSharingStation(id: String): Flow<Place.BikeSharingStation?>
}
