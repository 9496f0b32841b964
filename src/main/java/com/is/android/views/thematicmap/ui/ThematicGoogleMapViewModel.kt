/*
 * Keeps the Google map, its pixel size and the current layer. On each trigger (map ready, camera
 * idle, new layer) it builds a geoserver image URL for the visible region. It then downloads and
 * decodes the image on the IO dispatcher and swaps the map's ground overlay for it. Only the
 * latest load counts: starting one cancels the previous job, and the loading flag follows the
 * newest one.
 */
package com.`is`.android.views.thematicmap.ui

import android.graphics.BitmapFactory
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.views.thematicmap.model.BoundingBox
import com.`is`.android.views.thematicmap.model.MapScreenSize
import com.`is`.android.views.thematicmap.model.ThematicLayer
import com.`is`.android.views.thematicmap.model.ThematicMapRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The Google map of the thematic map: once the map is ready (centred on the network), each time
 * the camera stops or the layer changes, the layer's image of the visible area is asked of the
 * geoserver and laid over the map; [isTargetImageLoading] is true while it loads.
 */
internal class ThematicGoogleMapViewModel(
    private val repository: ThematicMapRepository,
    private val appNetworkManager: AppNetworkManager,
) : ViewModel() {

    val isTargetImageLoading = ObservableBoolean(false)

    /**
     * Null until onMapReady; load does nothing until both the map and a layer are set.
     */
    private var map: GoogleMap? = null
    private var width = 0
    private var height = 0
    private var layer: ThematicLayer? = null
    private var overlay: GroundOverlay? = null
    /**
     * The job of the newest load, cancelled when another load starts.
     */
    private var loading: Job? = null

    fun onMapReady(map: GoogleMap, width: Int, height: Int) {
        this.map = map
        this.width = width
        this.height = height
        // The camera starts on the network's position at DEFAULT_ZOOM before the first load, so
        // the first image covers that area.
        val position = appNetworkManager.network.position
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(position.latitude, position.longitude), DEFAULT_ZOOM))
        // Every pan or zoom that settles loads a new image for the new visible region.
        map.setOnCameraIdleListener { load() }
        load()
    }

    fun show(layer: ThematicLayer) {
        this.layer = layer
        load()
    }

    private fun load() {
        val map = map ?: return
        val layer = layer ?: return
        // The bounds are taken before the download, so the overlay lands exactly on the area that
        // was asked for even if the camera moves meanwhile.
        val bounds = map.projection.visibleRegion.latLngBounds
        val url = repository.buildGeoserverUrl(
            layer,
            BoundingBox(bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude, bounds.northeast.latitude),
            MapScreenSize(width, height, map.cameraPosition.zoom.toInt())
        )
        // Cancelling does not stop a blocking read already running on IO. It does make the old
        // job's withContext throw CancellationException when it returns, so the old job never
        // touches the overlay.
        loading?.cancel()
        isTargetImageLoading.set(true)
        loading = viewModelScope.launch {
            try {
                // Data that is not an image decodes to null; the old overlay is then still removed
                // and no new one is added.
                val image = withContext(Dispatchers.IO) { url.openStream().use(BitmapFactory::decodeStream) }
                overlay?.remove()
                overlay = image?.let {
                    map.addGroundOverlay(GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(it)).positionFromBounds(bounds))
                }
            } catch (e: IOException) {
                Timber.w(e)
            } finally {
                // A load replaced by a newer one leaves the loading view to that one.
                if (isActive) isTargetImageLoading.set(false)
            }
        }
    }

    private companion object {
        /**
         * Zoom of the first camera position, set in onMapReady.
         */
        const val DEFAULT_ZOOM = 12f
    }
}
