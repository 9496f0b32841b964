/*
 * Wraps a Google SettingsClient behind the app's SettingsClient interface, with wrap and unwrap
 * converting between the two. checkLocationSettings translates the app's request into a Google
 * LocationSettingsRequest, converting each location request, and returns the resulting Google task
 * wrapped as the app's Task.
 */
package com.calberio.location.google.settings

import com.calberio.commonservices.Task
import com.calberio.commonservices.google.GoogleTask
import com.calberio.location.google.model.toGoogle
import com.calberio.location.settings.SettingsClient
import com.calberio.location.settings.model.LocationSettingsRequest

internal class GoogleSettingsClient(private var _delegate: com.google.android.gms.location.SettingsClient) : SettingsClient {

    companion object {
        fun wrap(delegate: com.google.android.gms.location.SettingsClient): SettingsClient = GoogleSettingsClient(delegate)

        /**
         * This casts, so a SettingsClient not made by wrap throws ClassCastException.
         */
        fun unwrap(wrapped: SettingsClient): com.google.android.gms.location.SettingsClient =
            (wrapped as GoogleSettingsClient)._delegate
    }

    override fun checkLocationSettings(request: LocationSettingsRequest): Task<*> {
        val gRequest = com.google.android.gms.location.LocationSettingsRequest.Builder().apply {
            addAllLocationRequests(request.locationRequests.map { it.toGoogle() })
            setAlwaysShow(request.alwaysShow)
            setNeedBle(request.needBle)
        }
        // The mapping lambda is identity, so no result conversion happens here.
        return GoogleTask.wrap(_delegate.checkLocationSettings(gRequest.build())) { it }
    }
}
