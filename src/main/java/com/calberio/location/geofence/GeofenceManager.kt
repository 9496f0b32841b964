/*
 * Declares how a geofence alert intent becomes a GeofencingEvent, which may be null, and how a
 * status code becomes readable text.
 */
package com.calberio.location.geofence

import android.content.Intent
import com.calberio.location.geofence.model.GeofencingEvent

/**
 * Reads the geofence alerts that the location provider sends as intents.
 */
interface GeofenceManager {
    fun fromIntent(intent: Intent): GeofencingEvent?
    fun getStatusCodeString(statusCode: Int): String
}
