/*
 * Static factories that wrap each kind of camera move in a CameraUpdate, one Update subtype per
 * kind. @JvmStatic lets Java call them as static methods.
 */
package com.calberio.maps

import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds

/**
 * Builds the camera moves of MapKit.moveCamera/animateCamera.
 */
object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate(CameraUpdate.Update.LatLngUpdate(latLng))

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraUpdate.Update.LatLngZoomUpdate(latLng, zoom))

    /**
     * Fits the bounds using only a padding; the overload below also passes an explicit width and
     * height.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(CameraUpdate.Update.LatLngBoundsUpdate(bounds, padding))

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
        CameraUpdate(CameraUpdate.Update.LatLngWidthHeightBoundsUpdate(bounds, width, height, padding))

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate(CameraUpdate.Update.CameraPositionUpdate(cameraPosition))

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate(CameraUpdate.Update.ZoomUpdate(zoom))

    @JvmStatic
    fun newTilt(latLng: LatLng, zoom: Float, tilt: Float, bearing: Float) =
        CameraUpdate(CameraUpdate.Update.TiltUpdate(latLng, zoom, tilt, bearing))

    /**
     * Reuses TiltUpdate with tilt 0 and reorders the arguments, so newLatLngBearingZoom(p, 90f,
     * 15f) becomes TiltUpdate(p, 15f, 0f, 90f).
     */
    @JvmStatic
    fun newLatLngBearingZoom(latLng: LatLng, bearing: Float, zoom: Float) =
        CameraUpdate(CameraUpdate.Update.TiltUpdate(latLng, zoom, 0f, bearing))
}
