/*
 * Defines the model camera position as a parcelable value type, with a builder and static
 * factories for Java callers.
 */
package com.calberio.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the camera looks at: target, zoom level, tilt and bearing in degrees.
 */
@Parcelize
data class CameraPosition(
    val target: LatLng,
    val zoom: Float,
    val tilt: Float = 0f,
    val bearing: Float = 0f
) : Parcelable {

    /**
     * Zoom, tilt and bearing start at 0; target has no default, so build() throws
     * IllegalArgumentException until target() is called.
     */
    class Builder() {
        private var target: LatLng? = null
        private var zoom: Float = 0f
        private var tilt: Float = 0f
        private var bearing: Float = 0f

        /**
         * Starts from an existing position so that only the fields set afterwards change.
         */
        constructor(previous: CameraPosition) : this() {
            target = previous.target
            zoom = previous.zoom
            tilt = previous.tilt
            bearing = previous.bearing
        }

        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun tilt(tilt: Float) = apply { this.tilt = tilt }
        fun bearing(bearing: Float) = apply { this.bearing = bearing }
        fun build() = CameraPosition(requireNotNull(target) { "target is required" }, zoom, tilt, bearing)
    }

    companion object {
        /**
         * Tilt and bearing are 0, the same as the data class defaults.
         */
        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom, 0f, 0f)

        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun builder(camera: CameraPosition) = Builder(camera)
    }
}
