/*
 * Translates the library's own CameraUpdate into a Google Maps SDK CameraUpdate so GoogleMapKit
 * can pass it to moveCamera or animateCamera. Each update variant maps to one CameraUpdateFactory
 * call, and coordinates, bounds and camera positions go through their toGoogle converters first.
 */
package com.calberio.maps.google

import com.google.android.gms.maps.CameraUpdate as GCameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory as GCameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition as GCameraPosition
import com.calberio.maps.CameraUpdate
import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.model.toGoogle

internal fun CameraUpdate.toGoogle(): GCameraUpdate {
  // Binding update to a local val lets each branch smart-cast it. The when is the return value and
  // has no else branch, so a new Update subtype fails to compile until it gets a branch here.
  return when (val update = update) {
    is CameraUpdate.Update.LatLngUpdate -> GCameraUpdateFactory.newLatLng(update.latLng.toGoogle())
    is CameraUpdate.Update.LatLngZoomUpdate -> GCameraUpdateFactory.newLatLngZoom(update.latLng.toGoogle(), update.zoom)
    is CameraUpdate.Update.LatLngBoundsUpdate -> GCameraUpdateFactory.newLatLngBounds(update.latLngBounds.toGoogle(),
        update.padding)
    is CameraUpdate.Update.LatLngWidthHeightBoundsUpdate -> GCameraUpdateFactory.newLatLngBounds(update.latLngBounds.toGoogle(),
        update.width,
        update.height,
        update.padding)
    is CameraUpdate.Update.CameraPositionUpdate -> GCameraUpdateFactory.newCameraPosition(update.cameraPosition.toGoogle())
    is CameraUpdate.Update.ZoomUpdate -> GCameraUpdateFactory.zoomTo(update.zoom)
    is CameraUpdate.Update.TiltUpdate -> GCameraUpdateFactory.newCameraPosition(
        GCameraPosition(update.latLng.toGoogle(), update.zoom, update.tilt, update.bearing))
  }
}
