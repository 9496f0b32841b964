/*
 * Models a latitude/longitude box and grows it point by point through Builder, which decides per
 * point whether to extend the box east or west. center, contains and including all treat a box
 * with southwest.longitude > northeast.longitude as wrapping across ±180.
 */
package com.calberio.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A latitude/longitude aligned rectangle, from its south-west to its north-east corner.
 * Longitudes may cross the antimeridian (southwest.longitude > northeast.longitude).
 */
@Parcelize
data class LatLngBounds(
    @JvmField val southwest: LatLng,
    @JvmField val northeast: LatLng
) : Parcelable {

    val center: LatLng
        get() {
            val lat = (southwest.latitude + northeast.latitude) / 2.0
            // A wrapped box's span adds 360, e.g. southwest 170, northeast -150 gives 40, so lng =
            // 190, folded below to -170.
            val lngSpan = if (southwest.longitude <= northeast.longitude) {
                northeast.longitude - southwest.longitude
            } else {
                northeast.longitude + 360.0 - southwest.longitude
            }
            var lng = southwest.longitude + lngSpan / 2.0
            if (lng > 180.0) lng -= 360.0
            return LatLng(lat, lng)
        }

    operator fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude && containsLongitude(point.longitude)

    fun including(point: LatLng): LatLngBounds = Builder().include(southwest).include(northeast).include(point).build()

    private fun containsLongitude(lng: Double): Boolean =
        if (southwest.longitude <= northeast.longitude) lng in southwest.longitude..northeast.longitude
        else lng >= southwest.longitude || lng <= northeast.longitude

    /**
     * Infinite starting latitudes make the first point set both south and north; a NaN west marks
     * a builder with no point yet.
     */
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        /**
         * Example: with west 10, east 20, adding 30 costs (10 − 30) mod 360 = 340 to the west and
         * (30 − 20) = 10 to the east, so east becomes 30.
         */
        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            val lng = point.longitude
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!inRange(lng)) {
                // Grows the span on the side that keeps it the smallest.
                if (eastwardDistance(west, lng) < eastwardDistance(lng, east)) west = lng else east = lng
            }
            return this
        }

        private fun inRange(lng: Double): Boolean =
            if (west <= east) lng in west..east else lng >= west || lng <= east

        /**
         * Kotlin's % keeps the dividend's sign, so adding 360 and taking % again yields a value in
         * [0, 360), e.g. (10, 30) gives 340.
         */
        private fun eastwardDistance(from: Double, to: Double): Double = ((from - to) % 360.0 + 360.0) % 360.0

        fun build(): LatLngBounds {
            // Throws IllegalStateException when include() was never called.
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
