/*
 * Chainable options holder: each builder call stores its value and returns the same instance, for
 * example MapOptions().liteMode(true).compassEnabled(false).
 */
package com.calberio.maps

import com.calberio.maps.model.CameraPosition

/**
 * How a map fragment starts: camera, lite mode and the controls it shows.
 */
class MapOptions {
    /**
     * Null means the matching builder method was never called. The private setters leave the
     * builder methods as the only writers.
     */
    var camera: CameraPosition? = null
        private set
    var liteMode: Boolean? = null
        private set
    var zoomControlsEnabled: Boolean? = null
        private set
    var mapToolbarEnabled: Boolean? = null
        private set
    var compassEnabled: Boolean? = null
        private set
    var rotateGesturesEnabled: Boolean? = null
        private set

    fun camera(camera: CameraPosition) = apply { this.camera = camera }
    fun liteMode(enabled: Boolean) = apply { liteMode = enabled }
    fun zoomControlsEnabled(enabled: Boolean) = apply { zoomControlsEnabled = enabled }
    fun mapToolbarEnabled(enabled: Boolean) = apply { mapToolbarEnabled = enabled }
    fun compassEnabled(enabled: Boolean) = apply { compassEnabled = enabled }
    fun rotateGesturesEnabled(enabled: Boolean) = apply { rotateGesturesEnabled = enabled }
}
