/*
 * Maps every vehicle in the repository to a CarVehicleItem. A vehicle that fails to map is logged
 * and skipped, so one bad vehicle does not fail the whole list.
 */
package com.calberio.maas.domain.form.carsharing

import com.calberio.log.Timber
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.model.maas.data.Vehicle
import com.calberio.repository.maas.data.interaction.CarVehicleRepository

class GetCarVehiclesUseCase(
	private val repository: CarVehicleRepository
) {

	operator fun invoke(): List<CarVehicleItem> {
		return repository
			.carVehicles
			.mapNotNull {
				try {
					// The name falls back to the model. A vehicle with neither a name nor a model,
					// or with no location, throws NullPointerException and is dropped by the catch
					// below.
					val vehicle = CarVehicleItem(
						id = it.id,
						name = it.name ?: it.model!!,
						brand = it.brand,
						model = it.model,
						description = it.location!!.label,
						distance = it.distance,
						autonomy = it.autonomy,
						batteryLevel = it.batteryLevel,
						plate = it.plate,
						engineType = it.engineType,
						price = it.price,
						currency = it.currency,
						typeActions = it.typeActions,
					)
					vehicle
				} catch (e: Exception) {
					Timber.parser(Vehicle::class.simpleName ?: "Unknown", it, Exception(e))
					null
				}
			}
	}
}
