/*
 * Decodes each geofence broadcast through GeofenceManager and logs an error event instead of
 * forwarding it. Every triggering geofence is then passed, with the transition type and the app
 * resources, to the process-wide GuidingManager. Both dependencies are injected lazily and
 * resolved on the first onReceive.
 */
package com.`is`.android.views.guiding.geofencing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calberio.location.geofence.GeofenceManager
import com.calberio.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the geofence transitions of the guided journey's stops (see GuidingGeofencingHelper)
 * and hands each triggering geofence to the guiding manager.
 */
class GuidingGeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The system creates the receiver, not Koin, so its dependencies come from KoinComponent
     * injection rather than the constructor.
     */
    private val geofenceManager: GeofenceManager by inject()
    private val guidingManager: GuidingManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // An intent that GeofenceManager cannot turn into an event is dropped silently.
        val event = geofenceManager.fromIntent(intent) ?: return
        if (event.hasError) {
            // The error code is turned into readable text for the log only, and no transition is
            // forwarded.
            Timber.w("Geofencing error: ${geofenceManager.getStatusCodeString(event.errorCode)}")
            return
        }
        // One event can carry several geofences with the same transition, and each is forwarded
        // separately in the event's order.
        event.triggeringGeofences.forEach { geofence ->
            guidingManager.onGeofenceTransition(event.geofenceTransition, geofence, context.resources)
        }
    }
}
