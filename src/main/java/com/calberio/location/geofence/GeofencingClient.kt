/*
 * Declares provider-neutral geofencing calls. One adds geofences for a pending intent, and the
 * others remove geofences either by request id or by that same pending intent. Each call returns a
 * Task.
 */
package com.calberio.location.geofence

import android.app.PendingIntent
import com.calberio.commonservices.Task
import com.calberio.location.geofence.model.GeofencingRequest

/**
 * Registers geofences with the location provider; their transitions are sent to the given
 * pending intent.
 */
interface GeofencingClient {
    fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void?>
    fun removeGeofences(requestIds: List<String>): Task<Void?>
    fun removeGeofences(pendingIntent: PendingIntent): Task<Void?>
}
