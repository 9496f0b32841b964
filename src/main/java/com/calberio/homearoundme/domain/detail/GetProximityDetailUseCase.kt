/*
 * Loads the detail of a place picked on the around-me map as a stream of store responses, choosing
 * the PlaceRepository store by the item's concrete type. Each loaded place is turned into a
 * ProximityItem using the current network's brands and proximity layouts. The proximity cache is
 * then updated, or seeded with a new entry, from that place. Bike sharing stations and points of
 * interest get their favourite flag filled in before conversion. Types without a detail store
 * yield a single error response instead of a load.
 */
package com.calberio.homearoundme.domain.detail

import android.content.res.Resources
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.feature.interop.favorites.FavoritesPointOfMobilityRepository
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.homearoundme.data.model.aroundme.map.BikePark
import com.calberio.homearoundme.data.model.aroundme.map.BikeRentalAgency
import com.calberio.homearoundme.data.model.aroundme.map.BikeSharingStation
import com.calberio.homearoundme.data.model.aroundme.map.CarSharingStation
import com.calberio.homearoundme.data.model.aroundme.map.ChargingStation
import com.calberio.homearoundme.data.model.aroundme.map.ClusteredLineStopPoint
import com.calberio.homearoundme.data.model.aroundme.map.DisruptionPlace
import com.calberio.homearoundme.data.model.aroundme.map.FreeFloatingVehicle
import com.calberio.homearoundme.data.model.aroundme.map.GroupedPoint
import com.calberio.homearoundme.data.model.aroundme.map.KickScooterStation
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.data.model.aroundme.map.Park
import com.calberio.homearoundme.data.model.aroundme.map.ParkAndRide
import com.calberio.homearoundme.data.model.aroundme.map.PointOfInterest
import com.calberio.homearoundme.data.model.aroundme.map.PointOfSale
import com.calberio.homearoundme.data.model.aroundme.map.RideSharingAd
import com.calberio.homearoundme.data.model.aroundme.map.RideSharingPark
import com.calberio.homearoundme.data.model.aroundme.map.RideSharingStation
import com.calberio.homearoundme.data.model.aroundme.map.SecureBikePark
import com.calberio.homearoundme.data.model.aroundme.map.StopArea
import com.calberio.homearoundme.data.model.aroundme.map.StopPoint
import com.calberio.homearoundme.ui.home.FavoritesDelegate
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.model.proximity.Proximity
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.sharedextensions.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

/**
 * Holds no mutable state of its own; every dependency is injected and each invoke builds a fresh
 * flow.
 */
class GetProximityDetailUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
    private val favoritesPOMRepository: FavoritesPointOfMobilityRepository,
    private val favoritesDelegate: FavoritesDelegate
) {
    /**
     * Collecting the returned flow starts the load, and each data emission from the chosen store
     * is mapped. A store that serves its cache and then a fresh copy therefore triggers the
     * conversion and the cache write twice.
     */
    fun invoke(mapItem: MapItem): Flow<StoreResponse<ProximityItem>> {
        // Both requests are keyed by the map item's id. The one named cached serves any cached
        // value and still refreshes from the network. The one named uncached serves a cached value
        // without refreshing and fetches only when nothing is cached. Only bike sharing stations
        // use the refreshing request.
        val cached = StoreRequest.cached(mapItem.id, refresh = true)
        val uncached = StoreRequest.cached(mapItem.id, refresh = false)
        // RideSharingAd and DisruptionPlace emit one IllegalStateException error. Any other
        // unlisted MapItem subtype emits one NoDataException error. Both are tagged as coming from
        // the fetcher.
        return when (mapItem) {
            is BikePark -> placeRepository.bikePark.stream(uncached)
            is BikeRentalAgency -> placeRepository.bikeRentalAgency.stream(uncached)
            is BikeSharingStation -> placeRepository.bikeSharingStation.stream(cached)
                .mapData {
                    // A non-null first value from the favourites flow marks the station as
                    // favourite; an empty flow or a null first value leaves it false.
                    val isFavorite = favoritesPOMRepository.bikeSharingStation(mapItem.id).firstOrNull()
                    it.copy(
                        isFavorite = isFavorite != null
                    )
                }
            is CarSharingStation -> placeRepository.carSharingStation.stream(uncached)
            is ChargingStation -> placeRepository.chargingStation.stream(uncached)
            is FreeFloatingVehicle -> placeRepository.freeFloatingVehicle.stream(uncached)
            is KickScooterStation -> placeRepository.kickScooterStation.stream(uncached)
            is Park -> placeRepository.parking.stream(uncached)
            is ParkAndRide -> placeRepository.parkAndRide.stream(uncached)
            is PointOfInterest -> placeRepository.pointOfInterest.stream(uncached).mapData {
                // The favourite flag is looked up by the loaded place's own id, not by the map
                // item's id.
                it.copy(
                    isFavorite = favoritesDelegate.isPoiFavorite(it.id)
                )
            }
            is PointOfSale -> placeRepository.pointOfSale.stream(uncached)
            is RideSharingPark -> placeRepository.rideSharingPark.stream(uncached)
            is RideSharingStation -> placeRepository.rideSharingStation.stream(uncached)
            is SecureBikePark -> placeRepository.secureBikePark.stream(uncached)
            is ClusteredLineStopPoint -> placeRepository.clusteredLineStopPoint.stream(uncached)
            is StopArea -> placeRepository.stopArea.stream(uncached)
            is StopPoint -> placeRepository.stopPoint.stream(uncached)
            is GroupedPoint -> placeRepository.groupedPoint.stream(uncached)
            is RideSharingAd, is DisruptionPlace -> flowOf(StoreResponse.Error.Exception(IllegalStateException(), ResponseOrigin.Fetcher))
            else -> flowOf(StoreResponse.Error.Exception(NoDataException(), ResponseOrigin.Fetcher))
        }.mapData {
            // Conversion runs before the cache update, so the distance is read from the entry
            // already in the proximity cache. For a place with no cached entry the distance falls
            // back to 0.
            val proximityItem = it.toProximityItem()
            // Keep the proximity cache in sync with the fetched place
            if (!proximityRepository.updateProximityPlaceItem(it)) {
                // When the update reports false, a new ProximityPlace is written carrying the
                // distance just resolved, for example 0 for a place that had no cached entry.
                proximityRepository.writeProximityPlaceItemIntoCache(
                    Proximity.ProximityPlace(
                        distance = proximityItem.distance,
                        place = it
                    )
                )
            }
            // Callers receive the item built from the cache state before the write above.
            proximityItem
        }
    }

    private fun Place.toProximityItem(): ProximityItem {
        // Converts with the network's current brands and proximity layouts, read on each call; the
        // distance is the one the list computed for the place (the detail's request has no position).
        return toProximityItem(resources, operators, proximities, proximityRepository.getProximityPlaceItemFromCache(id, latLng)?.distance ?: 0, true)
    }

    private val operators: Map<String, AppNetwork.Operator>
        get() = appNetworkManager.network.brands
    private val proximities: List<ProximityFilters>
        get() = appNetworkManager.network.layouts.proximities
}
