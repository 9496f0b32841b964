/*
 * Converts geofences between the app's model and Google Play services: reading back keeps only the
 * request id, while writing copies each non-null optional field onto a Google builder.
 */
package com.calberio.location.google.geofence

import com.calberio.location.geofence.model.Geofence

// Only the request id can be read back from a Google geofence.
internal fun com.google.android.gms.location.Geofence.toModel(): Geofence = Geofence(requestId)

internal fun Geofence.toGoogle(): com.google.android.gms.location.Geofence =
    com.google.android.gms.location.Geofence.Builder().apply {
        setRequestId(requestId)
        notificationResponsiveness?.let { setNotificationResponsiveness(it) }
        loiteringDelay?.let { setLoiteringDelay(it) }
        expirationDuration?.let { setExpirationDuration(it) }
        transitionTypes?.let { setTransitionTypes(it) }
        val latitude = this@toGoogle.latitude
        val longitude = this@toGoogle.longitude
        val radius = this@toGoogle.radius
        // The circular region is set only when latitude, longitude and radius are all non-null; if
        // any is missing, setCircularRegion is skipped.
        if (latitude != null && longitude != null && radius != null) {
            setCircularRegion(latitude, longitude, radius)
        }
    }.build()
