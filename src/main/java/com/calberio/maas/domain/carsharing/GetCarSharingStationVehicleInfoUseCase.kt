/*
 * Looks up one vehicle of the station held in the repository's selectedStation and turns it into
 * detail info for display. Select the station first with SelectCarSharingStationUseCase.
 */
package com.calberio.maas.domain.carsharing

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.maas.data.carsharingstation.toDetailItemInfo
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.repository.maas.data.carsharing.CarSharingRepository
import com.calberio.sdk.data.commons.NoDataException

class GetCarSharingStationVehicleInfoUseCase(private val repository: CarSharingRepository) {
    operator fun invoke(context: Context, itemId: String): Result<ItemDetailInfo> {
        val selectedStation = repository.selectedStation
        if (selectedStation != null) {
            // Takes the first vehicle whose id equals itemId. If no station is selected, vehicles
            // is null or no id matches, the call returns the NoDataException error.
            selectedStation.vehicles?.firstOrNull { it.id == itemId }?.let {
                return Result.Success(it.toDetailItemInfo(context, selectedStation))
            }
        }
        return Result.Error(NoDataException("No vehicle with id = $itemId found for this station"))
    }
}
