/*
 * Hosts the map view inside Compose. On each update pass, it requests the map asynchronously and
 * hands it to the fragment's view model.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.calberio.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FragmentContentMap(mapView: MapView, fragment: CarSharingStationsMapFragment) {
    // factory builds the view once, but update can run again on recomposition, so onMapReady may
    // be called more than once.
    AndroidView(
        factory = {
            mapView.get()
        },
        update = {
            CoroutineScope(Dispatchers.Main).launch {
                mapView.getMapAsync {
                    // this is the map object passed to the getMapAsync callback.
                    fragment.viewModel.onMapReady(this)
                }
            }
        }
    )
}
