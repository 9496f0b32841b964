/*
 * Loads one parking place by id and maps it to a `Park` proximity item for display. It follows the
 * same steps as the kick-scooter case: cached store read, cast, repository update, then mapping
 * with the current network's brands and proximity layouts. Every failure inside the read or the
 * `Place.Park` cast is returned as `Result.Error`, not thrown.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Park
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

internal class GetParkingInfoUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
) {

    /**
     * Read through `getNetwork()` on each access, so a change of network is seen on the next call.
     */
    private val operators: Map<String, AppNetwork.Operator>
        get() = appNetworkManager.getNetwork().brands

    private val proximities: List<ProximityFilters>
        get() = appNetworkManager.getNetwork().layouts.proximities

    suspend operator fun invoke(id: String): Result<Park> {
        // `get` may serve a cached value. A place of the wrong type fails the cast here and is
        // caught with the store errors.
        val response = runCatching {
            placeRepository.parking.get(id) as Place.Park
        }
        // Runs only on success. The repository is updated first, then the place is mapped.
        return response.getOrNull()?.let { parkResponse ->
            proximityRepository.updateProximityPlaceItem(parkResponse)
            // The `Park` cast on the mapped item is outside `runCatching`, so a mismatch there
            // throws to the caller. When no exception was recorded, the error falls back to
            // `NoDataException`.
            parkResponse.toProximityItem(
                resources,
                operators,
                proximities,
                0,
                true
            )
                .let { Result.Success(it as Park) }
        } ?: Result.Error(response.exceptionOrNull() ?: NoDataException())
    }

}
