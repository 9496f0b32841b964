/*
 * Longitude/latitude rectangle, written in declared order into a request's bbox.
 */
package com.`is`.android.views.thematicmap.model

internal data class BoundingBox(
    val minLongitude: Double,
    val minLatitude: Double,
    val maxLongitude: Double,
    val maxLatitude: Double
)
