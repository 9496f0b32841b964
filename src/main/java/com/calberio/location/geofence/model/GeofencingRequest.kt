/*
 * Describes a geofencing request as an initial-trigger bit mask plus a list of geofences, made
 * directly or through Builder, whose setters return the same builder so calls chain before build.
 */
package com.calberio.location.geofence.model

class GeofencingRequest(
    val initialTrigger: Int = INITIAL_TRIGGER_ENTER or INITIAL_TRIGGER_DWELL,
    val geofences: List<Geofence> = arrayListOf()
) {
    data class Builder(
        internal var initialTrigger: Int = INITIAL_TRIGGER_ENTER or INITIAL_TRIGGER_DWELL,
        internal var geofences: MutableList<Geofence> = arrayListOf()
    ) {
        fun setInitialTrigger(initialTrigger: Int) = apply { this.initialTrigger = initialTrigger }
        fun addGeofences(geofences: List<Geofence>) = apply { this.geofences.addAll(geofences) }
        fun addGeofence(geofence: Geofence) = apply { this.geofences.add(geofence) }

        fun build() = GeofencingRequest(initialTrigger, geofences)
    }

    companion object {
        /**
         * Each trigger is its own bit (1, 2, 4), so several combine with or; the default ENTER or
         * DWELL gives 1 or 4 = 5.
         */
        const val INITIAL_TRIGGER_ENTER = 1

        const val INITIAL_TRIGGER_EXIT = 1 shl 1

        const val INITIAL_TRIGGER_DWELL = 1 shl 2
    }
}
