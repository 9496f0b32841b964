/*
 * Converts a parsed vehicle search entry into the domain Vehicle model, copying most fields
 * straight across and deriving the location, actions, gearbox and price fields.
 */
package com.calberio.webservice.maas

import com.calberio.maps.model.LatLng
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * Throws NullPointerException when id, provider, location or either coordinate is missing; a
 * missing stationId becomes a placeholder, for example id "42" gives "UnknownStationForVehicle42".
 * gearboxType must match a GearBoxType constant name exactly, or valueOf throws
 * IllegalArgumentException. Currency and price both come from the optional price object, so both
 * are null when it is absent.
 */
fun SearchResponse.VehicleResponse.toVehicle() = Vehicle(
	id = id!!,
	provider = provider!!,
	category = category,
		location = Vehicle.Location(
			label = location!!.label,
			stationId = location.stationId ?: "UnknownStationForVehicle${id}",
			latLng = LatLng(location.latitude!!, location.longitude!!)
		),
	brand = make,
	model = model,
	name = name,
	description = description,
		pricingFormula = pricingFormula,
		typeActions = toPlaceTypeAction(
			actions,
			vehicleId = this.location!!.stationId,
			providerId = id,
			provider = provider,
			engineType = engineType,
			quoteId = quoteId,
			serviceName = "${brand ?: "N/A"} ${model ?: "N/A"}",
			grammageCo2 = price?.amount
		),
	distance = distance,
	photo = photo,
	seats = seats,
	type = type,
	gearboxType = gearboxType?.let { GearBoxType.valueOf(it) },
	currency = price?.currencyCode,
	price = price?.amount,
	childSeat = childSeat,
	utility = utility,
	profile = profile,
	engineType = engineType,
		quoteId = quoteId,
	)
