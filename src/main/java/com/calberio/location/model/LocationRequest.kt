/*
 * Holds a provider-neutral location request whose defaults are high accuracy, an update every 10
 * s, none faster than 5 s and no update limit. LocationCallback receives fixes as a
 * LocationResult.
 */
package com.calberio.location.model

/**
 * How often and how precisely location updates are wanted.
 */
data class LocationRequest(
    val priority: Int = PRIORITY_HIGH_ACCURACY,
    val interval: Long = 10_000L,
    val fastestInterval: Long = 5_000L,
    val numUpdates: Int = Int.MAX_VALUE
) {
    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
        const val PRIORITY_LOW_POWER = 104
        const val PRIORITY_NO_POWER = 105
    }
}

/**
 * Receives location updates.
 */
abstract class LocationCallback {
    abstract fun onLocationResult(result: LocationResult)
}

class LocationResult {
    var locations: List<Location> = emptyList()

    /**
     * Null when locations is empty; otherwise the last element of the list.
     */
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
