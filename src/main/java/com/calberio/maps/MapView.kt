/*
 * Interfaces that keep map callers independent of any one provider's classes. MapView and the
 * fragment interfaces hand out a MapKit once the map is ready, while Projection and UiSettings
 * expose its coordinate conversions and controls.
 */
package com.calberio.maps

import android.graphics.Point
import android.os.Bundle
import android.widget.FrameLayout
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds

/**
 * A map view of the provider, driven by its host's lifecycle.
 */
interface MapView {
    /**
     * The view to add to a layout; the map itself arrives later through awaitMap or getMapAsync.
     */
    fun get(): FrameLayout
    var id: Int
    /**
     * The host must forward its lifecycle in order, from onCreate through onDestroy, as
     * rememberMapViewWithLifecycle does.
     */
    fun onCreate(bundle: Bundle)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    suspend fun awaitMap(): MapKit
    fun getMapAsync(block: MapKit.() -> Unit)
}

/**
 * A fun interface, so a lambda or any implementing object, such as a view model, can be passed to
 * getMapAsync.
 */
fun interface OnMapReadyCallback {
    fun onMapReady(map: MapKit)
}

/**
 * A map fragment of the provider.
 */
interface SupportMapFragment {
    fun getMapAsync(map: OnMapReadyCallback)
}

/**
 * A map fragment that lets a scrolling parent scroll when the map is not being dragged.
 */
interface SupportNestedScrollMapFragment {
    fun getMapAsync(map: OnMapReadyCallback)
}

/**
 * Converts between screen pixels and map coordinates.
 */
interface Projection {
    fun toScreenLocation(location: LatLng): Point
    fun fromScreenLocation(point: Point): LatLng
    val visibleBounds: LatLngBounds
}

interface UiSettings {
    var isCompassEnabled: Boolean
    var isRotateGesturesEnabled: Boolean
    var isZoomGesturesEnabled: Boolean
    var isScrollGesturesEnabled: Boolean
    var isTiltGesturesEnabled: Boolean
    var isZoomControlsEnabled: Boolean
    var isMyLocationButtonEnabled: Boolean
    var isMapToolbarEnabled: Boolean
    fun setAllGesturesEnabled(enabled: Boolean)
}
