/*
 * Adapts a GoogleMap to the library's MapKit interface by forwarding every property, shape call
 * and listener to one delegate. Values going in are converted with toGoogle. Values coming out are
 * wrapped in Google* model classes or converted with toModel, so callers see only library types.
 * Listeners are bridged by lambdas or object expressions that wrap each SDK argument as the
 * callback fires. The companion wrap and unwrap move between the SDK map and this wrapper.
 */
package com.calberio.maps.google

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker as GMarker
import com.calberio.maps.CameraUpdate
import com.calberio.maps.MapKit
import com.calberio.maps.MapKit.*
import com.calberio.maps.Projection
import com.calberio.maps.UiSettings
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.google.model.GoogleCameraPosition
import com.calberio.maps.google.model.GoogleCircle
import com.calberio.maps.google.model.GoogleMarker
import com.calberio.maps.google.model.GooglePolygon
import com.calberio.maps.google.model.GooglePolyline
import com.calberio.maps.google.model.GoogleTileOverlay
import com.calberio.maps.google.model.toGoogle
import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.Circle
import com.calberio.maps.model.CircleOptions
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

class GoogleMapKit(
    private val delegate: GoogleMap
) : MapKit {

  /**
   * Each read wraps whatever projection the delegate returns at that moment, so it reflects the
   * camera at call time.
   */
  override val projection: Projection
    get() = GoogleProjection.wrap(delegate.projection)

  /**
   * The raw Int is passed to the SDK unconverted, while setMapType below converts a MapType. Both
   * write the same delegate field.
   */
  override var mapType: Int
    get() = delegate.mapType
    set(value) {
      delegate.mapType = value
    }

  override var isMyLocationEnabled: Boolean
    get() = delegate.isMyLocationEnabled
    set(value) {
      delegate.isMyLocationEnabled = value
    }

  /**
   * Read-only here; changes go through setBuildingsEnabled.
   */
  override val isBuildingEnabled: Boolean
    get() = delegate.isBuildingsEnabled
  override val uiSettings: UiSettings
    get() = GoogleUiSettings.wrap(delegate.uiSettings)
  override val cameraPosition: CameraPosition
    get() = GoogleCameraPosition.wrap(
        delegate.cameraPosition
    )

  /**
   * A null marker from the SDK is passed through rather than wrapped.
   */
  override fun addMarker(marker: MarkerOptions): Marker? {
    return delegate.addMarker(marker.toGoogle())?.let { GoogleMarker.wrap(it) }
  }

  override fun addPolyline(polyline: PolylineOptions): Polyline {
    return GooglePolyline.wrap(delegate.addPolyline(polyline.toGoogle()))
  }

  override fun addPolygon(polygon: PolygonOptions): Polygon {
    return GooglePolygon.wrap(delegate.addPolygon(polygon.toGoogle()))
  }

  override fun addCircle(circle: CircleOptions): Circle {
    return GoogleCircle.wrap(delegate.addCircle(circle.toGoogle()))
  }

  override fun setMapStyle(mapStyleOptions: MapStyleOptions): Boolean {
    // Returns the SDK's result, which is false when the style could not be parsed.
    return delegate.setMapStyle(mapStyleOptions.toGoogle())
  }

  override fun setMapType(type: MapType) {
    delegate.mapType = type.toGoogle()
  }

  override fun addTileOverlay(tile: TileOverlayOptions): TileOverlay {
    return GoogleTileOverlay.wrap(delegate.addTileOverlay(tile.toGoogle()))
  }

  override fun setBuildingsEnabled(enabled: Boolean) {
    delegate.isBuildingsEnabled = enabled
  }

  override fun setPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
    delegate.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
  }

  /**
   * Conversion happens in GoogleCameraUpdate.kt; the SDK applies this update at once, with no
   * animation.
   */
  override fun moveCamera(cameraUpdate: CameraUpdate) {
    delegate.moveCamera(cameraUpdate.toGoogle())
  }

  /**
   * Same conversion as moveCamera, but the SDK animates the transition, which stopAnimation can
   * interrupt.
   */
  override fun animateCamera(cameraUpdate: CameraUpdate) {
    delegate.animateCamera(cameraUpdate.toGoogle())
  }

  override fun stopAnimation() {
    delegate.stopAnimation()
  }

  override fun clear() {
    delegate.clear()
  }

  override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) {
    // The Int reason is forwarded unchanged, so it carries the SDK's own reason constants.
    delegate.setOnCameraMoveStartedListener { listener.onCameraMoveStarted(it) }
  }

  override fun setOnCameraMoveListener(listener: OnCameraMoveListener) {
    delegate.setOnCameraMoveListener { listener.onCameraMove() }
  }

  override fun setOnCameraChangeListener(listener: OnCameraChangeListener) {
    delegate.setOnCameraChangeListener { listener.onCameraChange(GoogleCameraPosition.wrap(it)) }
  }

  override fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener) {
    delegate.setOnCameraMoveCanceledListener { listener.onCameraMoveCanceled() }
  }

  override fun setOnCameraIdleListener(listener: OnCameraIdleListener) {
    delegate.setOnCameraIdleListener { listener.onCameraIdle() }
  }

  override fun setOnMapClickListener(listener: OnMapClickListener) {
    // The tapped point is converted to the library's LatLng with toModel before the listener sees
    // it.
    delegate.setOnMapClickListener { listener.onMapClick(it.toModel()) }
  }

  override fun setOnMapLongClickListener(listener: OnMapLongClickListener) {
    delegate.setOnMapLongClickListener { listener.onMapLongClick(it.toModel()) }
  }

  override fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
    // The listener's Boolean becomes the SDK's return value. True consumes the click, and false
    // lets the SDK run its default behaviour of centring the camera and showing the info window.
    delegate.setOnMarkerClickListener { listener.onMarkerClick(GoogleMarker.wrap(it)) }
  }

  override fun setOnMarkerDragListener(listener: OnMarkerDragListener) {
    // An object expression is used because the SDK interface has three methods and cannot be
    // written as a lambda.
    delegate.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
      override fun onMarkerDragStart(marker: GMarker) {
        listener.onMarkerDragStart(GoogleMarker.wrap(marker))
      }

      override fun onMarkerDrag(marker: GMarker) {
        listener.onMarkerDrag(GoogleMarker.wrap(marker))
      }

      override fun onMarkerDragEnd(marker: GMarker) {
        listener.onMarkerDragEnd(GoogleMarker.wrap(marker))
      }
    })
  }

  override fun setInfoWindowAdapter(adapter: InfoWindowAdapter) {
    // If getInfoWindow returns null, the SDK falls back to getInfoContents, and if that is also
    // null it uses its default window.
    delegate.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
      override fun getInfoWindow(marker: GMarker): View? = adapter.getInfoWindow(GoogleMarker.wrap(marker))

      override fun getInfoContents(marker: GMarker): View? = adapter.getInfoContents(GoogleMarker.wrap(marker))
    })
  }

  override fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener) {
    delegate.setOnInfoWindowClickListener { listener.onInfoWindowClick(GoogleMarker.wrap(it)) }
  }

  override fun setOnInfoWindowLongClickListener(listener: OnInfoWindowLongClickListener) {
    delegate.setOnInfoWindowLongClickListener { listener.onInfoWindowLongClick(GoogleMarker.wrap(it)) }
  }

  override fun setOnInfoWindowCloseListener(listener: OnInfoWindowCloseListener) {
    delegate.setOnInfoWindowCloseListener { listener.onInfoWindowClose(GoogleMarker.wrap(it)) }
  }

  override fun setOnMapLoadedCallback(listener: OnMapLoadedCallback) {
    delegate.setOnMapLoadedCallback { listener.onMapLoaded() }
  }

  override fun setOnCircleClickListener(listener: OnCircleClickListener) {
    delegate.setOnCircleClickListener { listener.onCircleClick(GoogleCircle.wrap(it)) }
  }

  override fun setOnPolygonClickListener(listener: OnPolygonClickListener) {
    delegate.setOnPolygonClickListener { listener.onPolygonClick(GooglePolygon.wrap(it)) }
  }

  override fun setOnPolylineClickListener(listener: OnPolylineClickListener) {
    delegate.setOnPolylineClickListener { listener.onPolylineClick(GooglePolyline.wrap(it)) }
  }

  companion object {
    fun wrap(delegate: GoogleMap): MapKit = GoogleMapKit(delegate)

    /**
     * Only a GoogleMapKit can be unwrapped; any other MapKit makes the cast throw
     * ClassCastException.
     */
    fun unwrap(wrapped: MapKit) = (wrapped as GoogleMapKit).let { it.delegate }
  }
}
