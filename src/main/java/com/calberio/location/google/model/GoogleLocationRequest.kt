/*
 * Converts the app's LocationRequest into a Play services one. Priority maps to a Priority
 * constant, interval is the wanted update interval, fastestInterval the minimum interval and
 * numUpdates the update limit.
 */
package com.calberio.location.google.model

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

internal fun com.calberio.location.model.LocationRequest.toGoogle(): LocationRequest =
    LocationRequest.Builder(priority.toGooglePriority(), interval)
        .setMinUpdateIntervalMillis(fastestInterval)
        .setMaxUpdates(numUpdates)
        .build()

/**
 * Any value not listed, whether PRIORITY_HIGH_ACCURACY itself or an unknown value such as 103,
 * falls back to high accuracy.
 */
private fun Int.toGooglePriority(): Int = when (this) {
    com.calberio.location.model.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    com.calberio.location.model.LocationRequest.PRIORITY_LOW_POWER -> Priority.PRIORITY_LOW_POWER
    com.calberio.location.model.LocationRequest.PRIORITY_NO_POWER -> Priority.PRIORITY_PASSIVE
    else -> Priority.PRIORITY_HIGH_ACCURACY
}
