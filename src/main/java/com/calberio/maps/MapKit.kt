/*
 * Declares the map contract that callers program against. Methods that add shapes return handles
 * for the added marker, polyline, polygon, circle or tile overlay. Camera changes go in as a
 * CameraUpdate, and each setOn…Listener method takes one of the nested callback interfaces. The
 * map type can be read or written as an Int matching the MAP_TYPE constants, or set through the
 * typed MapType overload. Only three callbacks are fun interfaces (camera move started, camera
 * move and marker click), so only those accept Kotlin lambdas; the others need object expressions.
 */
package com.calberio.maps

import android.location.Location
import android.view.View

import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.Circle
import com.calberio.maps.model.CircleOptions
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.MapStyleOptions
import com.calberio.maps.model.MapType
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.Polygon
import com.calberio.maps.model.PolygonOptions
import com.calberio.maps.model.Polyline
import com.calberio.maps.model.PolylineOptions
import com.calberio.maps.model.TileOverlay
import com.calberio.maps.model.TileOverlayOptions

/**
 * A map that displays markers, polylines, circles, polygons..., and which may be zoomed and panned.
 */
interface MapKit {
    fun setOnCameraIdleListener(listener: OnCameraIdleListener)
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener)
    fun setOnCameraMoveListener(listener: OnCameraMoveListener)
    fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener)
    @Deprecated("Deprecated ong Google' side")
    fun setOnCameraChangeListener(listener: OnCameraChangeListener)

    fun setOnMapClickListener(listener: OnMapClickListener)
    fun setOnMapLongClickListener(listener: OnMapLongClickListener)

    /**
     * Unlike addPolyline, addPolygon and addCircle, this returns a nullable Marker, so callers
     * must handle a null result.
     */
    fun addMarker(marker: MarkerOptions): Marker?
    fun setOnMarkerClickListener(listener: OnMarkerClickListener)
    fun setOnMarkerDragListener(listener: OnMarkerDragListener)

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener)
    fun setOnInfoWindowLongClickListener(listener: OnInfoWindowLongClickListener)
    fun setOnInfoWindowCloseListener(listener: OnInfoWindowCloseListener)

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter)

    /**
     * This holds a raw Int, meant to be one of the companion constants from MAP_TYPE_NONE (0) to
     * MAP_TYPE_HYBRID (4); nothing in this interface rejects other values.
     */
    var mapType: Int
    fun setMapType(type: MapType)
    /**
     * This is nullable, so callers must null-check it before changing any settings.
     */
    val uiSettings: UiSettings?
    val projection: Projection

    /**
     * Each omitted side is passed as 0, so setPadding(paddingTop = 40) sends left, right and
     * bottom values of 0 rather than keeping earlier padding.
     */
    fun setPadding(paddingLeft: Int = 0, paddingTop: Int = 0, paddingRight: Int = 0, paddingBottom: Int = 0)

    /**
     * This is read-only and can be changed only through setBuildingsEnabled, whose name differs in
     * plural form.
     */
    val isBuildingEnabled: Boolean
    fun setBuildingsEnabled(enabled: Boolean)


    var isMyLocationEnabled: Boolean
    fun setOnMapLoadedCallback(onMapLoadedCallback: OnMapLoadedCallback)

    fun addPolyline(polyline: PolylineOptions): Polyline
    fun setOnPolylineClickListener(listener: OnPolylineClickListener)

    fun addPolygon(polygon: PolygonOptions): Polygon
    fun setOnPolygonClickListener(listener: OnPolygonClickListener)

    fun addCircle(circle: CircleOptions): Circle
    fun setOnCircleClickListener(listener: OnCircleClickListener)

    /**
     * This is nullable like addMarker, so a caller cannot assume an overlay handle comes back.
     */
    fun addTileOverlay(tile: TileOverlayOptions): TileOverlay?

    fun moveCamera(cameraUpdate: CameraUpdate)
    fun animateCamera(cameraUpdate: CameraUpdate)

    val cameraPosition: CameraPosition
    fun clear()
    fun stopAnimation()

    fun setMapStyle(mapStyleOptions: MapStyleOptions): Boolean

    interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveStartedListener {
        companion object {
            const val REASON_GESTURE = 1
            const val REASON_API_ANIMATION = 2
            const val REASON_DEVELOPER_ANIMATION = 3
        }

        /**
         * The Int argument is meant to be compared against the companion constants: 1 means a
         * gesture, 2 an API animation and 3 a developer animation.
         */
        fun onCameraMoveStarted(cameraMoveStarted: Int)
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    interface OnCameraMoveCanceledListener {
        fun onCameraMoveCanceled()
    }

    interface OnCameraChangeListener {
        fun onCameraChange(cameraPosition: CameraPosition)
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    interface OnMapLongClickListener {
        fun onMapLongClick(latLng: LatLng)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnMarkerDragListener {
        fun onMarkerDrag(marker: Marker)

        fun onMarkerDragEnd(marker: Marker)

        fun onMarkerDragStart(marker: Marker)
    }

    interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    interface OnInfoWindowLongClickListener {
        fun onInfoWindowLongClick(marker: Marker)
    }

    interface OnInfoWindowCloseListener {
        fun onInfoWindowClose(marker: Marker)
    }

    interface InfoWindowAdapter {
        /**
         * getInfoWindow may return null, but getInfoContents must always return a View.
         */
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View
    }

    interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface CancelableCallback {
        fun onCancel()

        fun onFinish()
    }

    interface OnPolylineClickListener {
        fun onPolylineClick(polyline: Polyline)
    }

    interface OnPolygonClickListener {
        fun onPolygonClick(polygon: Polygon)
    }

    interface OnCircleClickListener {
        fun onCircleClick(circle: Circle)
    }

    interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }

    interface OnMyLocationClickListener {
        fun onMyLocationClick(location: Location)
    }

    companion object {
        /**
         * These values are the Int codes read and written through the mapType property.
         */
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}
