/*
 * Loads one charging station by id from the place store and stores it in the proximity repository.
 * It then returns the station converted to a ChargingStation item, using the current network's
 * brands and proximity layouts.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ChargingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

internal class GetChargingStationInfoUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {
    private val operators: Map<String, AppNetwork.Operator> get() = appNetworkManager.network.brands
    /**
     * Read from the network layouts at each access, so every call uses the network's current
     * proximity filters.
     */
    private val proximities: List<ProximityFilters> get() = appNetworkManager.network.layouts.proximities

    suspend operator fun invoke(id: String): Result<ChargingStation> {
        // Wraps the store lookup so that any failure becomes a value instead of an exception
        // thrown from invoke.
        val result = runCatching {
            placeRepository.chargingStation.get(id)
        }
        val station = result.getOrNull()
        return if (station != null) {
            // Done before converting, so the repository holds the fresh station even if the
            // conversion or cast below throws.
            proximityRepository.updateProximityPlaceItem(station)
            // The cast expects the conversion to return a ChargingStation; any other subtype would
            // make invoke throw ClassCastException instead of returning an Error.
            Result.Success(station.toProximityItem(resources, operators, proximities, 0, true) as ChargingStation)
        } else {
            // Keeps the lookup's exception when there is one; NoDataException only when the lookup
            // returned no station without throwing.
            Result.Error(result.exceptionOrNull() ?: NoDataException())
        }
    }
}
