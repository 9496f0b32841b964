/*
 * Loads car sharing stations near a location for a start and end date from the repository.
 */
package com.calberio.maas.domain.carsharing

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.repository.maas.data.carsharing.CarSharingRepository
import java.util.Date

class GetCarSharingStationsUseCase(private val repository: CarSharingRepository) {
    suspend operator fun invoke(latLng: LatLng, startDate: Date, endDate: Date): Result<List<CarSharingStation>> {
        // A success is rewrapped with the same list of stations. Any other result is handed back
        // unchanged, so callers see the repository's own error.
        return repository.getCarSharingStations(latLng, startDate, endDate).let {
            if (it is Result.Success)
                Result.Success(it.data)
            else
                it
        }
    }
}
