/*
 * Describes one camera change as a variant of the sealed Update, wrapped in CameraUpdate, which is
 * the argument that MapKit.moveCamera and MapKit.animateCamera take.
 */
package com.calberio.maps

import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds

class CameraUpdate(val update: Update) {
    sealed class Update {
        data class TiltUpdate(
                val latLng: LatLng,
                val zoom: Float,
                val tilt: Float,
                val bearing: Float
        ) : Update()

        data class ZoomUpdate(val zoom: Float) : Update()
        data class LatLngUpdate(val latLng: LatLng) : Update()
        data class LatLngZoomUpdate(val latLng: LatLng, val zoom: Float) : Update()
        data class LatLngBoundsUpdate(val latLngBounds: LatLngBounds, val padding: Int) : Update()

        /**
         * Unlike LatLngBoundsUpdate, this variant carries an explicit width and height alongside
         * the bounds and padding, all plain Ints with no range checks here.
         */
        data class LatLngWidthHeightBoundsUpdate(
                val latLngBounds: LatLngBounds,
                val width: Int,
                val height: Int,
                val padding: Int
        ) : Update()

        data class CameraPositionUpdate(val cameraPosition: CameraPosition) : Update()
    }
}
