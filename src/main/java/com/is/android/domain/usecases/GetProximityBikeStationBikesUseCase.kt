/*
 * Lists the bikes docked at a bike-sharing station as available or unavailable items. The station
 * is found with the same lookup as the detail use case: the proximity cache first, then the place
 * repository's store, with a fetched station cached back. Each dock becomes Available when its
 * status is BIKE_AVAILABLE and Unavailable otherwise, tagged with a fixed unavailable string.
 */
package com.`is`.android.domain.usecases

import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.log.Timber
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.serveractionsviews.bikestationdetail.BikeStationItem
import com.calberio.model.proximity.Proximity
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository

class GetProximityBikeStationBikesUseCase(
    private val repository: ProximityRepository,
    private val placeRepository: PlaceRepository
) {

    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(itemId: String): List<BikeStationItem> {
        var place = repository.getProximityPlaceItemFromCache(itemId)?.place as? Place.BikeSharingStation
        if (place == null) {
            place = runCatching {
                placeRepository.bikeSharingStation.get(itemId)
            }.getOrNull()
            place?.also {
                repository.writeProximityPlaceItemIntoCache(Proximity.ProximityPlace(it.distance ?: 0, it))
            }
        }
        // A missing station or a null docks list yields an empty list.
        return place?.docks?.mapNotNull {
            // Available needs both bikeName and batteryValue, and Unavailable needs bikeName. A
            // null value throws inside this try, so that dock is logged and dropped by mapNotNull
            // instead of failing the whole list.
            try {
                when (it.status) {
                    Place.BikeSharingStation.Dock.Status.BIKE_AVAILABLE -> BikeStationItem.Available(
                        it.id,
                        place.id,
                        it.name,
                        it.bikeName!!,
                        it.batteryValue!!
                    )
                    else -> BikeStationItem.Unavailable(it.id, place.id, it.name, it.bikeName!!, R.string.unavailable)
                }
            } catch (e: Exception) {
                // The log tag is the dock class's simple name, or "Unknown" when no simple name is
                // available.
                Timber.parser(Place.BikeSharingStation.Dock::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.orEmpty()
    }
}
