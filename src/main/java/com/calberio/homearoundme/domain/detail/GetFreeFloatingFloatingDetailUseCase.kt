/*
 * Loads a free-floating vehicle by id and returns it as a FreeFloatingVehicle proximity item
 * wrapped in a Result. The vehicle comes from the place repository's store and is passed to the
 * proximity repository. It is then converted using the current network's brands and proximity
 * layouts.
 */
package com.calberio.homearoundme.domain.detail

import android.content.res.Resources

import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.aroundme.list.proximity.FreeFloatingVehicle
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

class GetFreeFloatingFloatingDetailUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {
    /**
     * Each call reads the network again, so every invocation uses the brands current at that
     * moment.
     */
    private fun getOperators(): Map<String, AppNetwork.Operator> {
        return appNetworkManager.getNetwork().brands
    }


    private fun getProximities(): List<ProximityFilters> {
        return appNetworkManager.getNetwork().layouts.proximities
    }

    suspend operator fun invoke(id: String): Result<FreeFloatingVehicle> {
        // Any failure of the store lookup is captured here and turned into Result.Error below.
        val result = runCatching { placeRepository.freeFloatingVehicle.get(id) }
        return when (val data = result.getOrNull()) {
            // A null result with no exception still yields an error, as a NoDataException.
            null -> Result.Error(result.exceptionOrNull() ?: NoDataException())
            else -> {
                // The proximity repository is updated before conversion, so it receives the data
                // even if the conversion fails.
                proximityRepository.updateProximityPlaceItem(data)
                // This relies on toProximityItem returning a FreeFloatingVehicle for this data,
                // and the cast sits outside runCatching.
                Result.Success(
                    data.toProximityItem(
                        resources,
                        getOperators(),
                        getProximities(),
                        0,
                        fetchedMoreInfo = true
                    ) as FreeFloatingVehicle
                )
            }
        }
    }
}
