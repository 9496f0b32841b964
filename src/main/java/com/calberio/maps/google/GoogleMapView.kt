/*
 * Hosts a Google Maps SDK MapView behind the library's MapView interface. The host forwards its
 * lifecycle calls through here to the SDK view. The map is handed out as a MapKit, either through
 * a suspend function or through a receiver block.
 */
package com.calberio.maps.google

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.gms.maps.MapView as GMapView
import com.calberio.maps.MapKit
import com.calberio.maps.MapView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleMapView(context: Context) : MapView {
  /**
   * Created in the constructor, so the view exists before any lifecycle call arrives.
   */
  private val mapView = GMapView(context)

  override fun get(): FrameLayout = mapView

  override var id: Int
    get() = mapView.id
    set(value) {
      mapView.id = value
    }

  /**
   * The SDK view needs these lifecycle calls forwarded from its host in the usual order to show
   * and update the map.
   */
  override fun onCreate(bundle: Bundle) = mapView.onCreate(bundle)

  override fun onStart() = mapView.onStart()

  override fun onResume() = mapView.onResume()

  override fun onPause() = mapView.onPause()

  override fun onStop() = mapView.onStop()

  override fun onDestroy() = mapView.onDestroy()

  /**
   * The coroutine resumes only when the SDK delivers the map; suspendCoroutine offers no
   * cancellation, so a waiting caller stays suspended until then.
   */
  override suspend fun awaitMap(): MapKit = suspendCoroutine {
    mapView.getMapAsync { googleMap ->
      it.resume(GoogleMapKit.wrap(googleMap))
    }
  }

  /**
   * The block runs with the wrapped MapKit as its receiver.
   */
  override fun getMapAsync(block: MapKit.() -> Unit) {
    mapView.getMapAsync {
      GoogleMapKit.wrap(it).block()
    }
  }
}
