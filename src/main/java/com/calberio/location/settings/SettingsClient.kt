/*
 * Declares a single check of the device's location settings against a LocationSettingsRequest; the
 * Task's result type is left open.
 */
package com.calberio.location.settings

import com.calberio.commonservices.Task
import com.calberio.location.settings.model.LocationSettingsRequest

/**
 * Checks that the device's location settings meet a request; the task fails with a resolvable
 * error when the user can fix them.
 */
interface SettingsClient {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<*>
}
