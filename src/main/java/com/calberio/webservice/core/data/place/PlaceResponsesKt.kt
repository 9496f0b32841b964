/*
 * Turns the place replies into Place models, and the grouped point schedules into
 * GroupedPointTimeSchedule lists. Every place mapper follows the same order: it requires id,
 * builds a LatLng from lat and lon, then hands that id and LatLng with the name, address and
 * operator to the private toActions, which wraps them into a Poi for toPlaceTypeAction. A missing
 * name becomes an empty string, and brandId is always the operatorId. Nested items such as docks,
 * charging points and connectors go through their own enum matching, where an unknown name is
 * dropped, defaulted or turned into null depending on the kind.
 */
package com.calberio.webservice.core.data.place

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.place.GroupedPointTimeSchedule
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.catching
import com.calberio.webservice.core.data.require

/*
 * The places of the place endpoints as models. id, lat and lon are required (a place without them
 * fails to map); the actions of a place carry its id, its operator and a Poi of it (named by its
 * name, else its address, else its id), so that an action can open or route to it.
 */

private fun List<ActionResponse>.toActions(
    id: String,
    gisTypeId: String?,
    name: String?,
    latLng: LatLng,
    operatorId: String?,
    address: String? = null,
    city: String? = null,
): List<Action> = toPlaceTypeAction(
    placeId = id,
    operatorId = operatorId,
    poi = Poi(id = gisTypeId ?: id, name = name ?: address ?: id, latLng = latLng, address = address, city = city),
)

/**
 * address and city reach only the Poi of the actions, not the BikePark model; capacity is the one
 * field specific to a bike park.
 */
fun BikeParkResponse.toBikePark(): Place.BikePark {
    // Shadows the nullable id with the required one, so the rest of the function works with a
    // non-null String.
    val id = id.require()
    // The same LatLng goes to the model and to the Poi of its actions, so both show one position.
    val latLng = LatLng(lat.require(), lon.require())
    return Place.BikePark(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        capacity = capacity,
    )
}

fun SecureBikeParkResponse.toSecureBikePark(): Place.SecureBikePark {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    // Missing stand counts become -1 here rather than null. For example, availableStands absent
    // and coveredBikeStands 4 give -1 and 4.
    return Place.SecureBikePark(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        availableStands = availableStands ?: -1,
        coveredBikeStands = coveredBikeStands ?: -1,
        secureBikeStands = secureBikeStands ?: -1,
    )
}

/**
 * Keeps address and city on the model and in the Poi, so an agency without a name shows its
 * address as the Poi name.
 */
fun BikeRentalAgencyResponse.toBikeRentalAgency(): Place.BikeRentalAgency {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.BikeRentalAgency(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
    )
}

fun BikeSharingStationResponse.toBikeSharingStation(): Place.BikeSharingStation {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    // realTime defaults to false when absent. Each dock passes the station id as parentId for its
    // actions, but gets no Poi. Dock status matching is case-sensitive, and a null or unknown
    // status gives null. A dock without an id fails the whole station, since docks are not wrapped
    // in catching.
    return Place.BikeSharingStation(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        availableBikes = availableBikes,
        availableStands = availableStands,
        realTime = realTime ?: false,
        docks = docks.map { dock ->
            Place.BikeSharingStation.Dock(
                id = dock.id.require(), name = dock.name.orEmpty(), bikeId = dock.bikeId, bikeName = dock.bikeName,
                batteryValue = dock.batteryValue,
                status = dock.status?.let { status -> Place.BikeSharingStation.Dock.Status.values().firstOrNull { it.name == status } },
                secured = dock.secured,
                typeActions = dock.actions.toPlaceTypeAction(parentId = id, id = dock.id, operatorId = operatorId),
            )
        },
    )
}

/**
 * Same steps as the other stations; availableCars is passed through unchanged, null included.
 */
fun CarSharingStationResponse.toCarSharingStation(): Place.CarSharingStation {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.CarSharingStation(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        availableCars = availableCars,
    )
}

/** A charging point whose status is unknown to the app counts as UNKNOWN. */
fun ChargingStationResponse.toChargingStation(): Place.ChargingStation {
    // Charging points are mapped one by one inside catching, so a point without an id is left out
    // while the station and its other points stay. A station with no mappable point gets an empty
    // evses list.
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.ChargingStation(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        evses = evses.mapNotNull { evse ->
            evse.catching {
                // A null status also gives UNKNOWN, since no entry name equals null.
                Place.ChargingStation.Evse(
                    id = evse.id.require(),
                    status = Place.ChargingStation.Evse.Status.entries.firstOrNull { it.name == evse.status }
                        ?: Place.ChargingStation.Evse.Status.UNKNOWN,
                    // A connector of a standard or power type the app does not know is left out.
                    connectors = evse.connectors.mapNotNull { connector ->
                        val standard = Place.ChargingStation.Evse.Connector.Standard.entries.firstOrNull { it.name == connector.type }
                        // Both lookups run for every connector before the check, each a linear
                        // scan of the entries by exact name.
                        val powerType = Place.ChargingStation.Evse.Connector.PowerType.entries.firstOrNull { it.name == connector.powerType }
                        // Example: a connector whose type matches a Standard but whose powerType
                        // is null or unknown is dropped, and the charging point keeps its other
                        // connectors.
                        if (standard != null && powerType != null) {
                            // maxPower is carried over as given, null included.
                            Place.ChargingStation.Evse.Connector(standard, connector.maxPower, powerType)
                        } else {
                            null
                        }
                    },
                    capabilities = evse.capabilities.mapNotNull { capability ->
                        Place.ChargingStation.Evse.Capabilities.entries.firstOrNull { it.name == capability }
                    },
                )
            }
        },
    )
}

/**
 * Same as the bike sharing station but without realTime; docks carry vehicleId and vehicleName,
 * and their actions carry the station id as parentId.
 */
fun KickScooterStationResponse.toKickScooterStation(): Place.KickScooterStation {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.KickScooterStation(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        availableKickScooters = availableKickScooters,
        availableStands = availableStands,
        docks = docks.map { dock ->
            Place.KickScooterStation.Dock(
                id = dock.id.require(), name = dock.name.orEmpty(), vehicleId = dock.vehicleId,
                vehicleName = dock.vehicleName, batteryValue = dock.batteryValue,
                status = dock.status?.let { status -> Place.KickScooterStation.Dock.Status.values().firstOrNull { it.name == status } },
                secured = dock.secured,
                typeActions = dock.actions.toPlaceTypeAction(parentId = id, id = dock.id, operatorId = operatorId),
            )
        },
    )
}

/**
 * The four counts are passed through unchanged, so a missing one stays null rather than becoming
 * -1 as in toSecureBikePark.
 */
fun ParkResponse.toPark(): Place.Park {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.Park(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        capacity = capacity,
        availableParks = availableParks,
        capacityPRM = capacityPRM,
        availableParksPRM = availableParksPRM,
    )
}

/**
 * Field for field the same as toPark; only the model type differs.
 */
fun ParkAndRideResponse.toParkAndRide(): Place.ParkAndRide {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.ParkAndRide(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        capacity = capacity,
        availableParks = availableParks,
        capacityPRM = capacityPRM,
        availableParksPRM = availableParksPRM,
    )
}

/** The sub-category is found by its id; an unknown one counts as PLACE. */
fun PointOfInterestResponse.toPointOfInterest(): Place.PointOfInterest {
    val id = id.require()
    // coordinates may be null; the safe calls then hand null to require, so the place fails to map
    // just as with a missing lat or lon.
    val latLng = LatLng(coordinates?.lat.require(), coordinates?.lon.require())
    return Place.PointOfInterest(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        subCategory = PointOfInterestSubCategory.fromString(subCategory?.id),
    )
}

/**
 * openingHours is passed on as the raw string, without parsing.
 */
fun PointOfSaleResponse.toPointOfSale(): Place.PointOfSale {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.PointOfSale(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        openingHours = openingHours,
    )
}

/**
 * capacity is passed through unchanged, null included.
 */
fun RideSharingParkResponse.toRideSharingPark(): Place.RideSharingPark {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.RideSharingPark(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address, city),
        description = description,
        address = address,
        city = city,
        capacity = capacity,
    )
}

/**
 * Here the address is an object: its address and city fields feed both the Poi and the model, and
 * both are null when the object is missing.
 */
fun RideSharingStationResponse.toRideSharingStation(): Place.RideSharingStation {
    val id = id.require()
    val latLng = LatLng(lat.require(), lon.require())
    return Place.RideSharingStation(
        id = id, name = name.orEmpty(), latLng = latLng, distance = distance, brandId = operatorId,
        typeActions = actions.toActions(id, gisTypeId, name, latLng, operatorId, address?.address, address?.city),
        description = description,
        address = address?.address,
        city = address?.city,
    )
}

/**
 * The departures of a grouped point, one entry per line of each mode answered (the keys are the
 * modes); a line whose departures fail to map is logged and left out.
 */
fun Map<String, WsSchedulesModeGroupedPointResponse>.toListGroupedPointTimeSchedule(): List<GroupedPointTimeSchedule> =
    flatMap { (mode, response) ->
        response.schedulesByLine.mapNotNull { (lineId, schedules) ->
            schedules.catching {
                // toDirectionSchedules splits the line's schedules into the times and the line
                // information; a failure there drops only this line.
                val (times, lineInformation) = schedules.toDirectionSchedules()
                // The map key becomes the mode through Modes.fromEnumNullable. Example: two lines
                // under one mode and one under another give three entries in map order, or two if
                // one line fails.
                GroupedPointTimeSchedule(Modes.fromEnumNullable(mode), lineId, times, lineInformation)
            }
        }
    }
