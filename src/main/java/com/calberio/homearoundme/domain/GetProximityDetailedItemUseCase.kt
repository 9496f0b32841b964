/*
 * Resolves one proximity item from an id and a position by checking three sources in order: a
 * cached place, then a cached zone, then a freshly loaded proximity list. Cached places and zones
 * are converted using the network's operator brands and the layout proximity filters. The
 * fresh-list path returns items already converted by GetProximityListItemsUseCase. The result is
 * Result.Success, or Result.Error with NoDataException when no source yields the item.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.model.ClusteredLineStopPoint
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.toZoneItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.LayoutItems
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

/**
 * Get a detailed proximity item, from previously loaded proximity items when cached
 */
class GetProximityDetailedItemUseCase(
    private val getProximityList: GetProximityListItemsUseCase,
    private val repository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
    private val resources : Resources,
    private val layoutsRepository: LayoutsRepository
) {
    /**
     * Read from the network manager on each call, so every conversion uses the brands of the
     * network current at that moment.
     */
    private fun getOperators(): Map<String, AppNetwork.Operator> =  appNetworkManager.network.brands

    /**
     * A place cache hit wins even when a zone with the same id is cached, because the zone cache
     * is only queried after the place lookup returns null.
     */
    suspend operator fun invoke(id: String, latLng: LatLng): Result<ProximityItem> {
        val cachedPlace =
            repository.getProximityPlaceItemFromCache(id, latLng)
        when {
            cachedPlace == null -> {
                val cachedZone = repository.getProximityZoneItemFromCache(id)
                if (cachedZone != null) {
                    // If loading layouts throws, runCatching falls back to a default-constructed
                    // LayoutItems, so the zone is still returned using that object's
                    // proximityFilters.
                    val layouts = layoutsRepository.layouts.runCatching { get(Unit) }.getOrDefault(LayoutItems())
                    return Result.Success(
                        cachedZone.zone.toZoneItem(
                            resources,
                            getOperators(),
                            layouts.proximityFilters
                        )
                    )
                } else { // Not cached: look the item up in a freshly loaded proximity list
                    // Passes a limit of 5 instead of the list use case's default of 40; the item
                    // is found only if it is among the entries this call returns.
                    val proximityList =
                        getProximityList.invoke(latLng, 5)
                    val requestedItem =
                        proximityList.list.firstOrNull {
                            // Clustered line stop points are matched by exact LatLng equality with
                            // the requested position, so the id is ignored for them; every other
                            // entry is matched by id.
                            when(it) {
                                is ClusteredLineStopPoint -> { it.latLng == latLng
                                }
                                else -> {
                                    it.id == id
                                }
                            }
                        } as? ProximityItem
                    return if (requestedItem != null) {
                        Result.Success(requestedItem)
                    } else {
                        // Reached when no listed entry matches the id or position, or when the
                        // match is not a ProximityItem.
                        Result.Error(NoDataException("Find a way to always have a proximity Item"))
                    }
                }
            }
            else -> {
                val layouts = layoutsRepository.layouts.runCatching { get(Unit) }.getOrDefault(LayoutItems())
                // The distance stored with the cached place is passed through unchanged rather
                // than recomputed from latLng.
                return Result.Success(cachedPlace.place.toProximityItem(resources,
                    getOperators(),
                    layouts.proximityFilters,
                    cachedPlace.distance))
            }
        }
    }
}
