/*
 * Builds the detail view for one bike docked at a bike-sharing station. The station comes from the
 * proximity cache when present; otherwise it is fetched from the place repository's store, and a
 * fetched station is written back into the cache so later lookups find it. The dock whose id
 * equals itemId supplies the bike data: three info rows (battery, status, lock state) plus its
 * actions, split by type into primary, secondary and info actions. Everything is packed into one
 * ItemDetailInfo.
 */
package com.`is`.android.domain.usecases

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.proximity.Proximity
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository

class GetProximityBikeStationBikeDetailUseCase(
    private val repository: ProximityRepository?,
    private val placeRepository: PlaceRepository,
    private val networkManager: AppNetworkManager,
    private val resources: Resources
) {

    /**
     * Computed on every access through the network manager, so lookups use the manager's current
     * network rather than a map captured at construction.
     */
    private val brands: Map<String, AppNetwork.Operator>
        get() = networkManager.network.brands

    suspend operator fun invoke(proximityItemId: String, itemId: String): ItemDetailInfo {
        // The cache is looked up by proximityItemId, and the network fallback below fetches the
        // station by the same id.
        var place = repository?.getProximityPlaceItemFromCache(proximityItemId)?.place as? Place.BikeSharingStation
        // Reached on a cache miss and also when the cached place is not a BikeSharingStation;
        // runCatching turns a store failure into null, so the cache write below is skipped.
        if (place == null) {
            place = runCatching {
                placeRepository.bikeSharingStation.get(proximityItemId)
            }.getOrNull()
            place?.also {
                // A station without a distance is cached with distance 0.
                repository?.writeProximityPlaceItemIntoCache(Proximity.ProximityPlace(it.distance ?: 0, it))
            }
        }
        // Throws NullPointerException when neither the cache nor the store produced a station;
        // after this line place is smart-cast to non-null for the rest of the method.
        place!!
        // Throws if the station has no docks list or no dock carries itemId.
        val bike = place.docks?.find { it.id == itemId }!!
        // Missing bike id or bike name become empty strings rather than failing.
        val id = bike.bikeId ?: ""
        val title = bike.bikeName ?: ""
        // The station's brandId must be a key in brands, otherwise this throws.
        val company = brands[place.brandId]!!
        val location = place.latLng
        val name = resources.getString(R.string.transport_bikestation_bike_title) +
                " " + bike.name
        val name1 = StringResource(name)
        val autonomyDetailInfoItem = run {
            val name141 = StringResource(R.string.free_floating_vehicle_autonomy)
            // The battery value is shown as a percentage, e.g. 80 gives "80%" and a missing value
            // gives "0%".
            val name142 = StringResource((bike.batteryValue?.toString() ?: "0") + "%")
            DetailInfoItem(name141, null, name142)
        }
        val statusDetailInfoItem = run {
            val name16 = StringResource(R.string.free_floating_vehicle_status)
            val name17 = StringResource(
                resources.getString(
                    when (bike.status) {
                        // Any status other than these five maps to null, and the Elvis operator
                        // then falls back to the generic error string.
                        Place.BikeSharingStation.Dock.Status.BIKE_AVAILABLE -> R.string.transport_vehiclestation_bike_available
                        Place.BikeSharingStation.Dock.Status.BIKE_BOOKED -> R.string.transport_vehiclestation_bike_booked
                        Place.BikeSharingStation.Dock.Status.BIKE_DISABLED -> R.string.transport_vehiclestation_bike_disabled
                        Place.BikeSharingStation.Dock.Status.DOCK_AVAILABLE -> R.string.bike_station_item_dock_available
                        Place.BikeSharingStation.Dock.Status.MAINTENANCE -> R.string.bike_station_item_bike_maintenance
                        else -> null
                    } ?: R.string.error_generic
                )
            )
            DetailInfoItem(name16, null, name17)
        }
        val statePropertyDetailInfoItem = run {
            val name18 = StringResource(R.string.transport_vehiclestation_bike_state)
            val name19 =
                if (bike.secured == true) StringResource(R.string.transport_vehiclestation_bike_locked) else StringResource(
                    R.string.transport_vehiclestation_bike_unlocked
                )
            DetailInfoItem(name18, null, name19)
        }
        // The rows appear in this order: autonomy, status, lock state.
        val properties =
            mutableListOf(autonomyDetailInfoItem, statusDetailInfoItem, statePropertyDetailInfoItem)

        // find keeps only the first matching action or null, while filter keeps every secondary
        // action in its original order.
        val primaryAction = bike.typeActions.find {
            it.type == Action.Type.PRIMARY
        }
        val secondaryActions = bike.typeActions.filter {
            it.type == Action.Type.SECONDARY
        }
        val tertiaryAction = bike.typeActions.find {
            it.type == Action.Type.TERTIARY
        }

        return ItemDetailInfo(
            id = id,
            name = title,
            description = name1,
            brand = company,
            latLng = location,
            infoList = properties,
            primaryAction = primaryAction,
            secondaryActions = secondaryActions,
            infoAction = tertiaryAction
        )
    }

}
