/*
 * Declares the car-sharing data contract: a selected station held by the implementation, a station
 * search by coordinates and date window, and the search form. Both calls suspend and return
 * Result.
 */
package com.calberio.repository.maas.data.carsharing

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm
import java.util.Date

interface CarSharingRepository {
    /**
     * Shared mutable selection; its value lives only in the implementing instance.
     */
    var selectedStation: CarSharingStation?

    suspend fun getCarSharingStations(
        latLng: LatLng,
        startDate: Date,
        endDate: Date
    ): Result<List<CarSharingStation>>

    suspend fun getCarSharingStationsSearchForm(): Result<CarSharingStationSearchForm>
}
