/*
 * Keeps position fixes apart from the platform type. Location is the interface the app reads, and
 * AndroidLocation is a read-only view over a platform Location that can only be made through wrap.
 * unwrap turns any Location back into a platform one: it returns the wrapped object when there is
 * one and builds a copy otherwise.
 */
package com.calberio.location.model

/**
 * A position fix, independent of the location provider.
 */
interface Location {
    val latitude: Double
    val longitude: Double
    val altitude: Double
    val elapsedRealtimeNanos: Long
    val accuracy: Float
    val bearing: Float
    val speed: Float
    val time: Long
    val provider: String?
}

/**
 * A [Location] read from the platform's android.location.Location.
 */
class AndroidLocation private constructor(val delegate: android.location.Location) : Location {
    override val latitude: Double get() = delegate.latitude
    override val longitude: Double get() = delegate.longitude
    override val altitude: Double get() = delegate.altitude
    override val elapsedRealtimeNanos: Long get() = delegate.elapsedRealtimeNanos
    override val accuracy: Float get() = delegate.accuracy
    override val bearing: Float get() = delegate.bearing
    override val speed: Float get() = delegate.speed
    override val time: Long get() = delegate.time
    override val provider: String? get() = delegate.provider

    /**
     * Shows only position and accuracy, for example AndroidLocation(48.85,2.35 ±12.0).
     */
    override fun toString(): String = "AndroidLocation($latitude,$longitude ±$accuracy)"

    companion object {
        @JvmStatic
        fun wrap(location: android.location.Location): Location = AndroidLocation(location)

        @JvmStatic
        fun unwrap(location: Location): android.location.Location =
            (location as? AndroidLocation)?.delegate ?: android.location.Location(location.provider).apply {
                latitude = location.latitude
                longitude = location.longitude
                altitude = location.altitude
                elapsedRealtimeNanos = location.elapsedRealtimeNanos
                accuracy = location.accuracy
                bearing = location.bearing
                speed = location.speed
                time = location.time
            }
    }
}
