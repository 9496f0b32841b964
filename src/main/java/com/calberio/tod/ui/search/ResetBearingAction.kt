/*
 * Animates the camera back to bearing 0 (north up), keeping its current target and zoom.
 */
package com.calberio.tod.ui.search

import com.calberio.maps.CameraUpdateFactory
import com.calberio.maps.MapKit

internal class ResetBearingAction() {
    fun invoke(kit: MapKit) {
        kit.animateCamera(
            CameraUpdateFactory.newLatLngBearingZoom(
                kit.cameraPosition.target,
                0f,
                kit.cameraPosition.zoom
            )
        )
    }
}
