/*
 * Builds the app's GeofencingClient by asking Google Play services for its geofencing client and
 * wrapping it in GoogleGeofencingClient, so callers see only the app's interface.
 */
package com.calberio.location

import android.content.Context
import com.calberio.location.geofence.GeofencingClient
import com.calberio.location.google.GoogleGeofencingClient

/**
 * Entry point to the location services of the device's provider (Google Play services).
 */
object LocationServices {
    fun getGeofencingClient(context: Context): GeofencingClient =
        GoogleGeofencingClient(com.google.android.gms.location.LocationServices.getGeofencingClient(context))
}
