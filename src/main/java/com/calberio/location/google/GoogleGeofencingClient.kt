/*
 * Adapts the Play services geofencing client to the app's GeofencingClient. Each call converts the
 * request where needed and forwards it to the delegate. It then wraps the resulting Play services
 * task in GoogleTask, whose identity mapper passes the result through unchanged.
 */
package com.calberio.location.google

import android.annotation.SuppressLint
import android.app.PendingIntent
import com.calberio.commonservices.Task
import com.calberio.commonservices.google.GoogleTask
import com.calberio.location.geofence.GeofencingClient
import com.calberio.location.geofence.model.GeofencingRequest
import com.calberio.location.google.geofence.toGoogle

/**
 * [GeofencingClient] of Google Play services.
 */
internal class GoogleGeofencingClient(
    private val delegate: com.google.android.gms.location.GeofencingClient,
) : GeofencingClient {

    /**
     * No permission is checked here, so callers must already hold location permission before
     * adding geofences.
     */
    @SuppressLint("MissingPermission")
    override fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void?> =
        GoogleTask.wrap(delegate.addGeofences(request.toGoogle(), pendingIntent)) { it }

    override fun removeGeofences(requestIds: List<String>): Task<Void?> =
        GoogleTask.wrap(delegate.removeGeofences(requestIds)) { it }

    override fun removeGeofences(pendingIntent: PendingIntent): Task<Void?> =
        GoogleTask.wrap(delegate.removeGeofences(pendingIntent)) { it }
}
