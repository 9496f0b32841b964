/*
 * Builds list items from their Place counterparts. Each mapper takes the caller's fallback
 * distance, the operator, the actions and the categories. The actions come as a triple unpacked in
 * order: primary, secondary list, info. Each mapper then copies the place's own fields and turns
 * nullable counts into -1. Only the park, car sharing and charging mappers pass fetchedMoreInfo
 * on; the others leave the item's default.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place

/*
 * The list items of the places that toProximityItem maps in this package. As for the bike parks,
 * the distance the place carries wins over the one passed in, and a count the server leaves out
 * is -1 (unknown).
 */

internal fun Place.Park.toPark(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
    fetchedMoreInfo: Boolean,
) = Park(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    brand = brand, categories = categories, fetchedMoreInfo = fetchedMoreInfo, description = description,
    name = name, address = address,
    capacity = capacity ?: -1, capacityPRM = capacityPRM ?: -1,
    isAvailable = availableParks != null,
    availableParks = availableParks ?: -1, availableParksPRM = availableParksPRM ?: -1,
)

/**
 * Availability depends on availableParks alone. Null gives isAvailable false and -1, while 0 gives
 * isAvailable true with 0. Example: capacity 200 and availableParks null give capacity 200,
 * isAvailable false and availableParks -1. modeImageName and priceInfo are always null here.
 */
internal fun Place.ParkAndRide.toParkAndRide(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = ParkAndRide(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    brand = brand, categories = categories, description = description, modeImageName = null,
    name = name, address = address, priceInfo = null,
    capacity = capacity ?: -1, capacityPRM = capacityPRM ?: -1,
    isAvailable = availableParks != null,
    availableParks = availableParks ?: -1, availableParksPRM = availableParksPRM ?: -1,
)

/**
 * The first eight arguments are positional and must follow the item's constructor order: id,
 * distance, latLng, the three actions, brand, categories. Example: a place distance of null with
 * 150 passed in gives 150, while a place distance of 90 gives 90.
 */
internal fun Place.BikeRentalAgency.toBikeRentalAgency(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = BikeRentalAgency(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    description = description, name = name, address = address, city = city,
)

/**
 * The favourite and real-time flags and the docks pass straight through. Missing bike or stand
 * counts become -1, which the detail sheet then leaves out.
 */
internal fun Place.BikeSharingStation.toBikeSharingStation(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = BikeSharingStation(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    description = description, name = name,
    availableBikes = availableBikes ?: -1, availableStands = availableStands ?: -1,
    realTime = realTime, isAFavorite = isFavorite, docks = docks,
)

/**
 * Same shape as the bike sharing mapper, without the favourite or real-time fields.
 */
internal fun Place.KickScooterStation.toKickScooterStation(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = KickScooterStation(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    description = description, name = name,
    availableKickScooters = availableKickScooters ?: -1, availableStands = availableStands ?: -1, docks = docks,
)

/**
 * Takes fetchedMoreInfo from the caller; a null car count becomes -1, which yields no detail
 * block.
 */
internal fun Place.CarSharingStation.toCarSharingStation(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
    fetchedMoreInfo: Boolean,
) = CarSharingStation(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    fetchedMoreInfo = fetchedMoreInfo, description = description, name = name, address = address, city = city,
    availableCars = availableCars ?: -1,
)

/**
 * A null evse list becomes empty, so the detail sheet then shows no capacity block.
 */
internal fun Place.ChargingStation.toChargingStation(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
    fetchedMoreInfo: Boolean,
) = ChargingStation(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    fetchedMoreInfo = fetchedMoreInfo, description = description, name = name, address = address, city = city,
    evses = evses.orEmpty(),
)

/**
 * The mode is copied from the place, while modeImageName is always null here even though the item
 * can hold one.
 */
internal fun Place.FreeFloatingVehicle.toFreeFloatingVehicle(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = FreeFloatingVehicle(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    description = description, name = name, mode = mode, modeImageName = null, address = address,
    batteryLevel = batteryLevel, autonomy = autonomy, plateNumber = plateNumber, fare = fare,
)

/**
 * A null capacity becomes -1; the other fields copy straight across.
 */
internal fun Place.RideSharingPark.toRideSharingPark(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>,
) = RideSharingPark(
    id, this.distance ?: distance, latLng, actions.first, actions.second, actions.third, brand, categories,
    description = description, name = name, address = address, city = city, capacity = capacity ?: -1,
)
