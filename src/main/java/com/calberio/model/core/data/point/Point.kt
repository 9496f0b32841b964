/*
 * Models the kinds of point a map can show as one sealed hierarchy whose subclasses all carry an
 * id, a LatLng position and a nullable brandId. Some kinds add a transport mode, a mode image
 * name, a name, a subcategory or lines. Because the hierarchy is sealed, a `when` over Point with
 * no else branch must list every subclass, so adding a kind means updating each such expression.
 */
package com.calberio.model.core.data.point

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

/**
 * Each subclass is a data class, so equality and hashCode use all its constructor properties. Two
 * points of different subclasses are never equal, even when their id and position match.
 */
sealed class Point {
    abstract val id: String
    abstract val latLng: LatLng
    /**
     * Every subclass passes brandId through as a nullable constructor parameter and adds no
     * default, so callers must supply it, null included.
     */
    abstract val brandId: String?

    data class BikePark(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class BikeRentalAgency(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class BikeSharingStation(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class KickScooterStation(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class CarSharingStation(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    /**
     * Keeps one Modes value, unlike GroupedPoint, which keeps a list. Here mode comes before
     * brandId in the constructor.
     */
    data class ClusteredLineStopPoint(
        override val id: String,
        override val latLng: LatLng,
        val mode: Modes,
        override val brandId: String?,
    ) : Point()

    data class Park(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class ParkAndRide(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    /**
     * Despite its plural name, modes holds a single Modes value, the same type as StopArea.mode.
     */
    data class StopPoint(
        override val id: String,
        override val latLng: LatLng,
        val modes: Modes,
        val modeImageName: String?,
        override val brandId: String?,
    ) : Point()

    data class StopArea(
        override val id: String,
        override val latLng: LatLng,
        val mode: Modes,
        val modeImageName: String?,
        override val brandId: String?,
    ) : Point()

    data class PointOfSale(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class SecureBikePark(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    /**
     * Here brandId comes before mode, the reverse of ClusteredLineStopPoint, so positional
     * constructor calls must follow each class's own order.
     */
    data class FreeFloatingVehicle(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
        val mode: Modes,
    ) : Point()

    data class ChargingStation(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class RideSharingStation(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class RideSharingPark(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class RideSharingAd(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class DisruptionPlace(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
    ) : Point()

    data class PointOfInterest(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
        val subCategory: PointOfInterestSubCategory,
        val name: String?,
    ) : Point()

    /**
     * A null lines and an empty list are different values and make otherwise identical
     * GroupedPoints unequal.
     */
    data class GroupedPoint(
        override val id: String,
        override val latLng: LatLng,
        override val brandId: String?,
        val modes: List<Modes>,
        val name: String?,
        val lines: List<Line>?,
    ) : Point()
}
