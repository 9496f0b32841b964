/*
 * Builds a Google geofencing request from the app's model, keeping its initial trigger and
 * converting every geofence in order.
 */
package com.calberio.location.google.geofence

import com.google.android.gms.location.GeofencingRequest

internal fun com.calberio.location.geofence.model.GeofencingRequest.toGoogle() =
    GeofencingRequest.Builder()
        .setInitialTrigger(this.initialTrigger)
        .addGeofences(geofences.map { it.toGoogle() })
        .build()
