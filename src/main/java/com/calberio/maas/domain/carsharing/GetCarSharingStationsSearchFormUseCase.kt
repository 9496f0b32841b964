/*
 * Fetches the car sharing station search form from the repository.
 */
package com.calberio.maas.domain.carsharing

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm
import com.calberio.repository.maas.data.carsharing.CarSharingRepository

class GetCarSharingStationsSearchFormUseCase(private val repository: CarSharingRepository) {
    suspend operator fun invoke(): Result<CarSharingStationSearchForm> {
        // A success is rebuilt as a new Success holding the same data. Any other result, such as
        // an error, is returned as is.
        return repository.getCarSharingStationsSearchForm().let {
            if (it is Result.Success)
                Result.Success(it.data)
            else
                it
        }
    }
}
