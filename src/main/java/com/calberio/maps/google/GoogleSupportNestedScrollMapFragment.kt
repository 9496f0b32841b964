/*
 * Adapts a nested-scroll map fragment to the app's map fragment interface, handing callers a
 * wrapped map and accepting app-level options.
 */
package com.calberio.maps.google

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.calberio.maps.MapOptions
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.google.model.toGoogle
import gs.maps.nestedscroll.SupportNestedScrollMapFragment

class GoogleSupportNestedScrollMapFragment : SupportNestedScrollMapFragment(),
    com.calberio.maps.SupportNestedScrollMapFragment {

    override fun getMapAsync(map: OnMapReadyCallback) {
        // Delegates to the parent's GoogleMap callback and wraps that map with GoogleMapKit before
        // passing it to the app's callback.
        getMapAsync { googleMap: GoogleMap -> map.onMapReady(GoogleMapKit.wrap(googleMap)) }
    }

    companion object {
        fun newInstance(options: MapOptions? = null) = GoogleSupportNestedScrollMapFragment().apply {
            options?.let {
                arguments = Bundle().apply {
                    putParcelable("MapOptions", options.toGoogle())
                }
            }
        }
    }
}
