/*
 * Adapts the app's location callback to Google's. Each Google location result is rebuilt as the
 * app's LocationResult, with every location wrapped by AndroidLocation in the same order, then
 * passed to the app callback.
 */
package com.calberio.location.google.model

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.calberio.location.model.AndroidLocation

internal fun com.calberio.location.model.LocationCallback.toGoogle(): LocationCallback =
    object : LocationCallback() {

        override fun onLocationResult(p0: LocationResult) =
            this@toGoogle.onLocationResult(
                com.calberio.location.model.LocationResult().apply {
                    locations = p0.locations.map { location -> AndroidLocation.wrap(location) }
                }
            )
    }
