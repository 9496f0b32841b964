/*
 * Copies a Google geofencing event into the app's event model field by field, reducing each
 * triggering geofence to its id-only model.
 */
package com.calberio.location.google.geofence

import com.calberio.location.geofence.model.GeofencingEvent

internal fun com.google.android.gms.location.GeofencingEvent.toModel(): GeofencingEvent =
    GeofencingEvent().apply {
        errorCode = this@toModel.errorCode
        geofenceTransition = this@toModel.geofenceTransition
        // A null geofence list becomes empty.
        triggeringGeofences = this@toModel.triggeringGeofences?.map { it.toModel() }.orEmpty()
        triggeringLocation = this@toModel.triggeringLocation
    }
