/*
 * Thin wrappers over the Google maps utility library. They convert the app's LatLng to Google's on
 * the way in and back on the way out, so callers never handle Google types.
 */
package com.calberio.maps

import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.model.LatLng

/**
 * Encoded polylines (Google's polyline algorithm).
 */
object PolyUtil {
    @JvmStatic
    fun decode(encodedPath: String): List<LatLng> =
        com.google.maps.android.PolyUtil.decode(encodedPath).map { it.toModel() }

    @JvmStatic
    fun encode(path: List<LatLng>): String = com.google.maps.android.PolyUtil.encode(path.toGoogle())
}

/**
 * Distances (metres) and headings (degrees from north) on the sphere.
 */
object SphericalUtil {
    /**
     * Great-circle distance in metres.
     */
    @JvmStatic
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double =
        com.google.maps.android.SphericalUtil.computeDistanceBetween(from.toGoogle(), to.toGoogle())

    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double =
        com.google.maps.android.SphericalUtil.computeHeading(from.toGoogle(), to.toGoogle())

    /**
     * The heading is in degrees clockwise from north; for example, heading 90 with distance 1000
     * gives the point one kilometre east.
     */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng =
        com.google.maps.android.SphericalUtil.computeOffset(from.toGoogle(), distance, heading).toModel()

    /**
     * Sum of the segment distances in metres; a path with fewer than two points gives 0.
     */
    @JvmStatic
    fun computeLength(path: List<LatLng>): Double = com.google.maps.android.SphericalUtil.computeLength(path.toGoogle())
}
