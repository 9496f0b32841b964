/*
 * Implements the app's geofence manager on Google Play services, parsing a geofencing intent into
 * the app's event model and looking up status-code text through GeofenceStatusCodes.
 */
package com.calberio.location.google.geofence

import android.content.Intent
import com.google.android.gms.location.GeofenceStatusCodes
import com.calberio.location.geofence.GeofenceManager
import com.calberio.location.geofence.model.GeofencingEvent

internal class GoogleGeofenceManager : GeofenceManager {

    /**
     * Returns null when Google's parser returns null for the intent.
     */
    override fun fromIntent(intent: Intent): GeofencingEvent? =
        com.google.android.gms.location.GeofencingEvent.fromIntent(intent)?.toModel()

    override fun getStatusCodeString(statusCode: Int): String = GeofenceStatusCodes.getStatusCodeString(statusCode)
}
