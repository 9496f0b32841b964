/*
 * Extends the SDK's SupportMapFragment and also implements the library's fragment interface.
 * getMapAsync wraps the SDK map before calling back, and newInstance optionally stores converted
 * map options in the fragment arguments.
 */
package com.calberio.maps.google

import android.os.Bundle
import com.google.android.gms.maps.SupportMapFragment
import com.calberio.maps.MapOptions
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.google.model.toGoogle

class GoogleSupportMapFragment : SupportMapFragment(), com.calberio.maps.SupportMapFragment {
  override fun getMapAsync(map: OnMapReadyCallback) {
    // The SDK callback type is written out in full because the library's OnMapReadyCallback has
    // the same simple name.
    super.getMapAsync(com.google.android.gms.maps.OnMapReadyCallback { gMap ->
      map.onMapReady(GoogleMapKit.wrap(gMap))
    })
  }

  companion object {
    fun newInstance(options: MapOptions? = null): GoogleSupportMapFragment {
      return GoogleSupportMapFragment().also { fragment ->
        if (options != null) {
          fragment.arguments = Bundle().apply {
            putParcelable("MapOptions", options.toGoogle())
          }
        }
      }
    }
  }
}
