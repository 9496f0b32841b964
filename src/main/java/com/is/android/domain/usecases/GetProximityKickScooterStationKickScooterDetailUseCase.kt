/*
 * Builds the detail panel for one kick scooter docked at a kick scooter station. invoke first
 * looks for the station in the proximity cache under proximityItemId. It then tries the place
 * repository's kickScooterStation store under proximityItemId, and finally under itemId. It then
 * looks for the dock whose id equals itemId and fills an ItemDetailInfo with a brand, a battery
 * row, a status row, an optional lock row and the dock's actions. If no station or matching dock
 * is found, it throws NullPointerException instead of returning.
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

class GetProximityKickScooterStationKickScooterDetailUseCase(
    private val repository: ProximityRepository?,
    private val placeRepository: PlaceRepository,
    private val networkManager: AppNetworkManager,
    private val resources: Resources
) {

    /**
     * Read from networkManager on every access rather than stored, so each lookup uses whatever
     * network is current at call time.
     */
    private val brands: Map<String, AppNetwork.Operator>
        get() = networkManager.network.brands

    /**
     * The store lookups are suspending, which is why invoke suspends. runCatching turns any
     * exception from a lookup into null, so a failing source counts as a miss and the next source
     * is tried.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(proximityItemId: String, itemId: String): ItemDetailInfo {
        // get the proximity place item; only a station fetched by item id is written back to the cache
        val kickScooterStationPlace =
            (repository?.getProximityPlaceItemFromCache(proximityItemId)?.place as? Place.KickScooterStation
                ?: runCatching {
                    // This lookup reuses proximityItemId as a station id. Its result is not
                    // written back to the cache.
                    placeRepository.kickScooterStation.get(proximityItemId)
                }
                    .getOrNull()
                ?: runCatching {
                    placeRepository.kickScooterStation.get(itemId)
                }
                    .getOrNull()
                    ?.also {
                        // When the station has no distance, it is cached with distance 0.
                        repository?.writeProximityPlaceItemIntoCache(
                            Proximity.ProximityPlace(
                                it.distance ?: 0,
                                it
                            )
                        )
                    })

        // find the kick scooter
        return kickScooterStationPlace
            ?.docks
            ?.find { it.id == itemId }
            ?.run {

                // Inside run the receiver is the found dock, so vehicleId, batteryValue, status,
                // secured and typeActions come from that dock. A missing vehicle id or name
                // becomes an empty string. The brand uses !!, so a brandId absent from the brands
                // map throws. primaryAction and infoAction take the first action of their type,
                // while secondaryActions keeps every SECONDARY one in order.
                ItemDetailInfo(
                    id = vehicleId ?: "",
                    name = vehicleName ?: "",
                    brand = brands[kickScooterStationPlace.brandId]!!,
                    description = StringResource(resources.getString(R.string.transport_bikestation_bike_title) + " " + name),
                    latLng = kickScooterStationPlace.latLng,
                    infoList = buildList {
                        // The battery row appends a percent sign to the value. For example,
                        // batteryValue 42 shows "42%", and a null value shows "0%" rather than
                        // hiding the row.
                        add(
                            DetailInfoItem(
                                title = StringResource(R.string.free_floating_vehicle_autonomy),
                                text = StringResource((batteryValue?.toString() ?: "0") + '%')
                            )
                        )
                        // The status text is resolved through resources here, unlike the
                        // resource-id rows. Any status other than the three listed falls back to
                        // the generic error string.
                        add(
                            DetailInfoItem(
                                title = StringResource(R.string.free_floating_vehicle_status),
                                text = StringResource(
                                    resources.getString(
                                        when (status) {
                                            Place.KickScooterStation.Dock.Status.DOCK_AVAILABLE -> R.string.bike_station_item_dock_available
                                            Place.KickScooterStation.Dock.Status.MAINTENANCE -> R.string.bike_station_item_bike_maintenance
                                            Place.KickScooterStation.Dock.Status.VEHICLE_AVAILABLE -> R.string.transport_vehiclestation_bike_available
                                            else -> R.string.error_generic
                                        }
                                    )
                                )
                            )
                        )
                        // The lock row is added only when secured is known; true reads as locked,
                        // false as unlocked.
                        if (secured != null)
                        {
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.transport_vehiclestation_bike_state),
                                    text = if (secured == true) {
                                        StringResource(R.string.transport_vehiclestation_bike_locked)
                                    } else {
                                        StringResource(R.string.transport_vehiclestation_bike_unlocked)
                                    }
                                )
                            )
                        }
                    }.toMutableList(),
                    primaryAction = typeActions.find { it.type == Action.Type.PRIMARY },
                    secondaryActions = typeActions.filter { it.type == Action.Type.SECONDARY },
                    infoAction = typeActions.find { it.type == Action.Type.TERTIARY }
                )
            }
            ?: throw NullPointerException()
    }
}
