/*
 * Gathers the per-kind builders that turn a proximity point into its map marker. Each one receives
 * the point, the operator already resolved for it and the filter categories already computed for
 * it. It copies the point's id and position into the marker, plus whatever mode, name or
 * subcategory data that kind carries, and looks nothing up itself. The marker types are those of
 * this package, such as the fixed-look classes beside this file.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.point.Point

/*
 * Builders used by Point.toMapProximityItem: each turns one kind of proximity point into its map
 * marker, with the operator and the filter categories found for it.
 */

internal fun toBikePark(point: Point.BikePark, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    BikePark(point.id, point.latLng, brand, categories)

/**
 * Like the other short builders, it passes arguments by position in the order id, position,
 * operator, categories, so the marker's constructor must keep that order.
 */
internal fun toBikeRentalAgency(point: Point.BikeRentalAgency, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    BikeRentalAgency(point.id, point.latLng, brand, categories)

internal fun toBikeSharingStation(point: Point.BikeSharingStation, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    BikeSharingStation(point.id, point.latLng, brand, categories)

internal fun toKickScooterStation(point: Point.KickScooterStation, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    KickScooterStation(point.id, point.latLng, brand, categories)

/**
 * The marker keeps the clustered point's single mode, and its modeImageName stays at the default
 * null.
 */
internal fun toLineStopPoint(point: Point.ClusteredLineStopPoint, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    ClusteredLineStopPoint(id = point.id, latLng = point.latLng, mode = point.mode, brand = brand, categories = categories)

internal fun toPark(point: Point.Park, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    Park(point.id, point.latLng, brand, categories)

internal fun toParkAndRide(point: Point.ParkAndRide, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    ParkAndRide(point.id, point.latLng, brand, categories)

internal fun toRideSharingStation(point: Point.RideSharingStation, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    RideSharingStation(point.id, point.latLng, brand, categories)

internal fun toRideSharingPark(point: Point.RideSharingPark, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    RideSharingPark(point.id, point.latLng, brand, categories)

/**
 * A stop area passes one mode and a stop point a list of modes, each together with the image name
 * the point supplies.
 */
internal fun toStopArea(point: Point.StopArea, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    StopArea(point.id, point.latLng, point.mode, point.modeImageName, brand, categories)

internal fun toStopPoint(point: Point.StopPoint, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    StopPoint(point.id, point.latLng, point.modes, point.modeImageName, brand, categories)

internal fun toPointOfSale(point: Point.PointOfSale, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    PointOfSale(point.id, point.latLng, brand, categories)

internal fun toSecureBikePark(point: Point.SecureBikePark, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    SecureBikePark(point.id, point.latLng, brand, categories)

/**
 * Free-floating vehicles keep the point's mode but always get a null image name.
 */
internal fun toFreeFloatingVehicle(point: Point.FreeFloatingVehicle, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    FreeFloatingVehicle(id = point.id, latLng = point.latLng, brand = brand, mode = point.mode, modeImageName = null, categories = categories)

internal fun toRideSharingAd(point: Point.RideSharingAd, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    RideSharingAd(point.id, point.latLng, brand, categories)

internal fun toChargingStation(point: Point.ChargingStation, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    ChargingStation(point.id, point.latLng, brand, categories)

internal fun toCarSharingStation(point: Point.CarSharingStation, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    CarSharingStation(point.id, point.latLng, brand, categories)

/**
 * Builds the map DisruptionPlace of this package, not the zone item of the same name used in the
 * list.
 */
internal fun toDisruptionPlace(point: Point.DisruptionPlace, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    DisruptionPlace(point.id, point.latLng, brand, categories)

/**
 * The point's subcategory becomes the marker's poi and its name is kept, where most other kinds
 * carry only an id and a position.
 */
internal fun toPointOfInterest(point: Point.PointOfInterest, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    PointOfInterest(id = point.id, latLng = point.latLng, brand = brand, categories = categories, poi = point.subCategory, name = point.name)

/**
 * Delegates to the point's own toGroupedPoint extension, passing the brand and categories
 * unchanged.
 */
internal fun toGroupedPoint(point: Point.GroupedPoint, brand: AppNetwork.Operator?, categories: List<ProximityFilters.Category>) =
    point.toGroupedPoint(brand, categories)
