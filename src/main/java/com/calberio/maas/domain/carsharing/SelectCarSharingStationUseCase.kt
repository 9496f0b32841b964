/*
 * Stores the chosen station in the repository's selectedStation, where
 * GetCarSharingStationVehicleInfoUseCase later looks up its vehicles.
 */
package com.calberio.maas.domain.carsharing

import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.repository.maas.data.carsharing.CarSharingRepository

class SelectCarSharingStationUseCase(private val repository: CarSharingRepository) {
    operator fun invoke(selectedItem: CarSharingStation) {
        repository.selectedStation = selectedItem
    }
}
