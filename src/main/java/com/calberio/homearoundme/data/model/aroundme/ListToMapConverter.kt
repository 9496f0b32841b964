package com.calberio.homearoundme.data.model.aroundme

import com.calberio.feature.interop.homearoundme.model.ClusteredLineStopPoint
import com.calberio.feature.interop.homearoundme.model.PointOfInterest
import com.calberio.feature.interop.homearoundme.model.PointOfSale
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.feature.interop.homearoundme.model.RideSharingAd
import com.calberio.feature.interop.homearoundme.model.RideSharingStation
import com.calberio.feature.interop.homearoundme.model.StopArea
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.DisruptionPlace
import com.calberio.homearoundme.data.model.aroundme.map.MapItem

/**
 * Maps each list-side proximity item to its map marker counterpart, keeping id, latLng and brand.
 * Branches are checked in order and the first matching type wins, so a subtype must appear before
 * any supertype it extends or it will take the supertype's branch. ClusteredLineStopPoint,
 * FreeFloatingVehicle and StopArea also carry mode and modeImageName, though FreeFloatingVehicle
 * passes them in a different argument order. PointOfInterest keeps its name and the id of its
 * subCategory as its poi. Any ProximityItem subtype not listed here throws, so a new subtype needs a branch
 * added here before it can be shown on the map. Callers must handle the exception, which the
 * annotation declares for Java callers.
 */
@Throws(Exception::class)
fun ProximityItem.toMapItem(): MapItem = when (this) {
    is com.calberio.homearoundme.data.model.aroundme.list.proximity.BikePark -> com.calberio.homearoundme.data.model.aroundme.map.BikePark(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.BikeRentalAgency -> com.calberio.homearoundme.data.model.aroundme.map.BikeRentalAgency(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.BikeSharingStation -> com.calberio.homearoundme.data.model.aroundme.map.BikeSharingStation(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.KickScooterStation -> com.calberio.homearoundme.data.model.aroundme.map.KickScooterStation(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.CarSharingStation -> com.calberio.homearoundme.data.model.aroundme.map.CarSharingStation(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.ChargingStation -> com.calberio.homearoundme.data.model.aroundme.map.ChargingStation(
        id, latLng, brand
    )

    is ClusteredLineStopPoint -> com.calberio.homearoundme.data.model.aroundme.map.ClusteredLineStopPoint(
        id,
        latLng,
        mode,
        modeImageName,
        brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.FreeFloatingVehicle -> com.calberio.homearoundme.data.model.aroundme.map.FreeFloatingVehicle(
        id, latLng, brand, mode, modeImageName
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.Park -> com.calberio.homearoundme.data.model.aroundme.map.Park(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.ParkAndRide -> com.calberio.homearoundme.data.model.aroundme.map.ParkAndRide(
        id, latLng, brand
    )

    is PointOfSale -> com.calberio.homearoundme.data.model.aroundme.map.PointOfSale(
        id, latLng, brand
    )

    is RideSharingAd -> com.calberio.homearoundme.data.model.aroundme.map.RideSharingAd(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.RideSharingPark -> com.calberio.homearoundme.data.model.aroundme.map.RideSharingPark(
        id, latLng, brand
    )

    is RideSharingStation -> com.calberio.homearoundme.data.model.aroundme.map.RideSharingStation(
        id, latLng, brand
    )

    is com.calberio.homearoundme.data.model.aroundme.list.proximity.SecureBikePark -> com.calberio.homearoundme.data.model.aroundme.map.SecureBikePark(
        id, latLng, brand
    )

    is StopArea -> com.calberio.homearoundme.data.model.aroundme.map.StopArea(
        id, latLng, mode, modeImageName, brand
    )

    is DisruptionPlace -> com.calberio.homearoundme.data.model.aroundme.map.DisruptionPlace(
        id, latLng, brand
    )

    is PointOfInterest -> com.calberio.homearoundme.data.model.aroundme.map.PointOfInterest(
        id = id,
        latLng = latLng,
        brand = brand,
        poi = this.subCategory.id,
        name = this.name,
    )

    else -> throw Exception("Unknown ProximityItem Class")
}
