/*
 * Loads one kick-scooter station by id and turns it into the proximity list item the UI shows. The
 * cached store read and the `Place` cast are wrapped together. On success, the proximity
 * repository is updated with the place before mapping, and the item is built from the current
 * network's brands and proximity layouts.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.aroundme.list.proximity.KickScooterStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

class GetKickScooterStationInfoUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
) {

    /**
     * A getter, not a stored value, so each mapping reads the network's brands as they are at call
     * time.
     */
    private val operators: Map<String, AppNetwork.Operator>
        get() = appNetworkManager.network.brands

    private val proximities: List<ProximityFilters>
        get() = appNetworkManager.network.layouts.proximities

    suspend operator fun invoke(id: String): Result<KickScooterStation> {
        // `runCatching` catches store errors and also a `ClassCastException` when the id resolves
        // to another `Place` type. Both end up as `Result.Error`.
        val response = runCatching {
            placeRepository.kickScooterStation.get(id) as Place.KickScooterStation
        }
        // The proximity repository is updated before mapping, so it holds the station even if the
        // mapping or cast below throws.
        return response.getOrNull()?.let { stationResponse ->
            proximityRepository.updateProximityPlaceItem(stationResponse)
            // This cast is outside `runCatching`. If the mapper returns a different item type, the
            // call throws instead of returning `Result.Error`.
            stationResponse.toProximityItem(resources, operators, proximities, 0, true)
                .let { Result.Success(it as KickScooterStation) }
        } ?: Result.Error(response.exceptionOrNull() ?: NoDataException())
    }
}
