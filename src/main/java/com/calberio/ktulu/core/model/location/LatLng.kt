package com.calberio.ktulu.core.model.location

/**
 * A geographic position in degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
)
