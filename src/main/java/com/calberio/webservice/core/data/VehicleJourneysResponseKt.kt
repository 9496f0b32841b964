/*
 * Builds the vehicle journeys for one direction, converting each response inside catching and
 * keeping only the non-null results.
 */
package com.calberio.webservice.core.data

import com.calberio.model.core.data.transport.VehiclesDirection

internal fun List<VehicleJourneyResponse>.toVehiclesJourney(direction: VehiclesDirection.DirectionType) = VehiclesDirection(direction, mapNotNull { vehicleJourneyResponse ->
    vehicleJourneyResponse.catching { vehicleJourneyResponse.toVehicleJourney() }
})
