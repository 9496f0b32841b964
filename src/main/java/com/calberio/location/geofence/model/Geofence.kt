/*
 * Describes geofences and their alerts in provider-neutral form. Geofence is an immutable value
 * whose unset fields stay null; its Builder gathers values step by step, and build insists only on
 * a request id. GeofencingEvent is a mutable holder filled from an alert, in which -1 marks an
 * error code or transition that was never set.
 */
package com.calberio.location.geofence.model

/**
 * A circular region watched for entries, exits and dwells; the unset values keep the provider's
 * defaults.
 */
data class Geofence(
    val requestId: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Float? = null,
    val expirationDuration: Long? = null,
    val transitionTypes: Int? = null,
    val loiteringDelay: Int? = null,
    val notificationResponsiveness: Int? = null
) {
    /**
     * Every setter returns the same builder so calls chain; calling a setter again overwrites the
     * earlier value.
     */
    class Builder {
        private var requestId: String? = null
        private var latitude: Double? = null
        private var longitude: Double? = null
        private var radius: Float? = null
        private var expirationDuration: Long? = null
        private var transitionTypes: Int? = null
        private var loiteringDelay: Int? = null
        private var notificationResponsiveness: Int? = null

        fun setRequestId(requestId: String) = apply { this.requestId = requestId }
        /**
         * Latitude, longitude and radius are set together, so a built geofence has all three, or
         * none if this is never called.
         */
        fun setCircularRegion(latitude: Double, longitude: Double, radius: Float) = apply {
            this.latitude = latitude
            this.longitude = longitude
            this.radius = radius
        }
        fun setExpirationDuration(durationMillis: Long) = apply { expirationDuration = durationMillis }
        fun setTransitionTypes(transitionTypes: Int) = apply { this.transitionTypes = transitionTypes }
        fun setLoiteringDelay(delayMillis: Int) = apply { loiteringDelay = delayMillis }
        fun setNotificationResponsiveness(millis: Int) = apply { notificationResponsiveness = millis }

        /**
         * Throws IllegalArgumentException when setRequestId was never called; every other field
         * may stay null.
         */
        fun build() = Geofence(
            requestId = requireNotNull(requestId) { "a geofence needs a request id" },
            latitude = latitude,
            longitude = longitude,
            radius = radius,
            expirationDuration = expirationDuration,
            transitionTypes = transitionTypes,
            loiteringDelay = loiteringDelay,
            notificationResponsiveness = notificationResponsiveness
        )
    }

    /**
     * The transition values are distinct bits, so they combine with or: ENTER or EXIT gives 3 for
     * transitionTypes.
     */
    companion object {
        const val GEOFENCE_TRANSITION_ENTER = 1
        const val GEOFENCE_TRANSITION_EXIT = 2
        const val GEOFENCE_TRANSITION_DWELL = 4
        const val NEVER_EXPIRE = -1L
    }
}

/**
 * What a geofence alert says: the transition, the geofences it concerns and where the device was.
 */
class GeofencingEvent {
    var errorCode: Int = -1
    var geofenceTransition: Int = -1
    var triggeringGeofences: List<Geofence> = emptyList()
    var triggeringLocation: android.location.Location? = null

    /**
     * The event counts as failed as soon as errorCode holds anything other than -1.
     */
    val hasError: Boolean
        get() = errorCode != -1
}
