/*
 * Groups the repository's car vehicles by station id into CarStation entries and skips vehicles
 * with no location. Each station takes its provider and coordinates from its first vehicle.
 * Vehicles with no name are logged and dropped, and stations left with no vehicles are omitted.
 */
package com.calberio.maas.domain.form.carsharing

import com.calberio.log.Timber
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarStation
import com.calberio.model.maas.data.Vehicle
import com.calberio.repository.maas.data.interaction.CarVehicleRepository

class GetCarStationsWithVehiclesUseCase(
	private val repository: CarVehicleRepository
) {

	operator fun invoke(): List<CarStation> {
		return repository
			.carVehicles
			.filter {
				it.location != null
			}
			.groupBy { it.location!!.stationId }
			.mapNotNull {
				// Any exception while building a station is logged with its map entry and drops
				// only that station.
				try {
					val car =
						CarStation(
							id = it.key,
							brandId = it.value.first().provider,
							latLng = it.value.first().location!!.latLng,
							cars = it.value.mapNotNull { vehicle ->
								try {
									CarStation.CarVehicleItem(
										id = vehicle.id,
										name = vehicle.name!!,
										brand = vehicle.brand,
										model = vehicle.model,
										description = vehicle.location!!.label
									)
								} catch (e: Exception) {
									// This inner catch drops a single vehicle, for example one
									// with a null name, and keeps the rest of its station.
									Timber.parser(Vehicle::class.simpleName ?: "Unknown", vehicle, Exception(e))
									null
								}
							}
						)

					// A station whose vehicles were all dropped is discarded. For example, two
					// nameless vehicles at one station give no entry for it.
					if (car.cars.isNotEmpty()) {
						car
					} else {
						null
					}

				} catch (e: Exception) {
					Timber.parser(Map.Entry::class.simpleName ?: "Unknown", it, Exception(e))
					null
				}
			}
	}
}
