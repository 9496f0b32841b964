package com.`is`.android.views.guiding.geofencing

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.calberio.commonservices.OnCompleteListener
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.location.LocationServices
import com.calberio.location.geofence.GeofencingClient
import com.calberio.location.geofence.model.Geofence
import com.calberio.location.geofence.model.GeofencingRequest
import com.calberio.log.Timber

@Suppress("DEPRECATION")
class GuidingGeofencingHelper(val context: Context) {

    private var geofencingClient: GeofencingClient? = LocationServices.getGeofencingClient(context.applicationContext)

    // A PendingIntent for the Broadcast Receiver that handles geofence transitions.
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GuidingGeofenceBroadcastReceiver::class.java)
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when calling
        // addGeofences() and removeGeofences().
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /**
     * Returns only the stops that got a geofence; the callback is never called when the client has
     * been cleared.
     */
    fun addGeofences(stopList: List<Stop>, callback: OnCompleteListener<Void?>): LinkedHashMap<String, Stop> {
        val requestIDToStops = linkedMapOf<String,Stop>()
        val geofenceList = arrayListOf<Geofence>()
        stopList.forEachIndexed { index, it ->
            addStopPoint(geofenceList, requestIDToStops, it, index)
        }
        Timber.i("Adding ${geofenceList.size} geofences...")
        // The same lazily built PendingIntent is passed here and to removeGeofences, so removing
        // by intent drops every geofence added here.
        geofencingClient?.addGeofences(getGeofencingRequest(geofenceList), geofencePendingIntent)?.addOnCompleteListener(callback)
        return requestIDToStops
    }

    private fun addStopPoint(geofenceList : MutableList<Geofence>, requestIDToStops: MutableMap<String, Stop>, alertingPoint : Stop, index: Int) {
        val requestId = getGeofenceRequestId(alertingPoint, index)
        Timber.i("Adding geofence: $requestId")
        // The id from getGeofenceRequestId always starts with the index, so this branch only
        // guards other ids.
        if (requestId.isEmpty()) {
            Timber.d("Can't add geofence, requestId is null for: $alertingPoint")
            return
        }
        geofenceList.add(
            Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this geofence.
                .setRequestId(requestId)
                // Set the circular region of this geofence.
                .setCircularRegion(
                    alertingPoint.lat,
                    alertingPoint.lon,
                    GEOFENCE_RADIUS_IN_METERS
                )
                // Set the expiration duration of the geofence. This geofence gets automatically
                // removed after this period of time.
                .setExpirationDuration(GEOFENCE_EXPIRATION_IN_MILLISECONDS)
                // Set the transition types of interest. Alerts are only generated for these
                // transitions. We track entry (1) and exit (2) transitions.
                .setTransitionTypes(3)
                // Create the geofence.
                .build()
        )
        // Keyed by the same request id given to the geofence, so a transition's id maps back to
        // its stop; the insertion order follows stopList.
        requestIDToStops[requestId] = alertingPoint
    }

    @SuppressLint("MissingPermission")
    fun removeGeofence(geofenceRequestId : String) {
        val list = arrayListOf<String>()
        list.add(geofenceRequestId)
        // Unlike removeGeofences, no permission check and no completion callback.
        geofencingClient?.removeGeofences(list)
    }

    /**
     * Removes geofences. This method should be called after the user has granted the location
     * permission.
     */
    @SuppressLint("MissingPermission")
    fun removeGeofences(callback: OnCompleteListener<Void?>) {
        // Without the fine location permission nothing is removed and the callback is never
        // invoked.
        if (!checkPermissions(context)) {
            return
        }
        Timber.i("Removing all geofences...")

        geofencingClient?.removeGeofences(geofencePendingIntent)?.addOnCompleteListener(callback)
    }

    fun clear(callback: OnCompleteListener<Void?>) {
        removeGeofences(callback)
        // Nulling the client makes every later add or remove a silent no-op; the removal above was
        // already started with the old client.
        this.geofencingClient = null
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private fun getGeofencingRequest(geofenceList: List<Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // The initial trigger 1 (enter) indicates that geofencing service should trigger an
            // enter transition notification when the geofence is added and if the device
            // is already inside that geofence.
            setInitialTrigger(1)

            // Add the geofences to be monitored by geofencing service.
            addGeofences(geofenceList)
        }.build()
    }


    companion object {
        const val GEOFENCE_RADIUS_IN_METERS = 100F
        /**
         * 3 * 60 * 60 * 1000 * 4 is 43,200,000 ms, i.e. 12 hours; the product fits in Int before
         * widening to Long.
         */
        private const val GEOFENCE_EXPIRATION_IN_MILLISECONDS: Long = 3 * 60 * 60 * 1000 * 4

        // Check the fine location permission
        fun checkPermissions(context: Context): Boolean {
            return (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        }

        /**
         * Area id falls back from stopareaid (StopPoint only) to id, then extId; if all are empty
         * the string still ends in "##" followed by the last value, so it is never empty.
         */
        fun getGeofenceRequestId(stop : Stop, id : Int) : String {
            var requestId = ""
            var stopareaid : String? = null
            if (stop is StopPoint) {
                stopareaid = stop.stopareaid
            }
            if (stopareaid.isNullOrEmpty()) {
                stopareaid = stop.id
            }
            if (stopareaid.isNullOrEmpty()) {
                stopareaid = stop.extId
            }
            // Format is "index:lat;lon##area", e.g. "2:48.85;2.35##SA1"; the leading index keeps
            // two stops at the same place and area distinct.
            requestId += "$id:${stop.lat};${stop.lon}##$stopareaid"
            // max length
            return requestId.take(99)
        }
    }
}
