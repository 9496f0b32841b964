/*
 * Loads a TOD zone for a line and draws its polygons on a map, fitting the camera to them.
 * fetchTodZoneFromLineId posts the result as a one-shot Event on todZone. A zone stored in
 * todZoneInfo before the map is ready is drawn in onMapReady. Otherwise onMapReady centers on the
 * user's position. The map, polygon list and location client come through the delegated map
 * interface, and todLoaded stops a late location fix from moving the camera off a drawn zone.
 */
package com.`is`.android.views.schedules.toddetail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.map.IMapKitViewModelDelegate
import com.calberio.core.util.map.MapKitViewModelDelegate
import com.calberio.maps.MapKit
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.maps.model.PolygonOptions
import com.calberio.sdk.result.Event
import com.`is`.android.data.zone.TodZoneInfo
import com.`is`.android.domain.usecases.GetTodZoneDetailUseCase
import com.`is`.android.sharedextensions.dp2px
import kotlinx.coroutines.launch

class TodDetailViewModel(
    private val context: Context,
    private val todZoneDetail: GetTodZoneDetailUseCase,
    private val mapDelegate: MapKitViewModelDelegate
) :
    ViewModel(), OnMapReadyCallback,
    IMapKitViewModelDelegate by mapDelegate {

    /**
     * Pending zone to draw once the map becomes ready; it is set to null after drawing so it is
     * drawn only once.
     */
    internal var todZoneInfo: TodZoneInfo? = null

    /**
     * Set to true only in drawPolygon, after the camera has been fitted to the zone.
     */
    private var todLoaded: Boolean = false

    private val _todZone: MutableLiveData<Event<TodZoneInfo>> = MutableLiveData()
    val todZone: LiveData<Event<TodZoneInfo>> = _todZone

    private val _onError: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onError: LiveData<Event<Unit>> = _onError

    private val _loadingProgress: MutableLiveData<Boolean> = MutableLiveData()
    val loadingProgress: LiveData<Boolean> = _loadingProgress

    /**
     * Drops the references to drawn polygons and resets the delegate's map state along with the
     * flag.
     */
    override fun onCleared() {
        super.onCleared()
        polygons.clear()
        mapDelegate.onCleared()
        todLoaded = false
    }

    override fun onMapReady(map: MapKit) {
        mapDelegate.onMapReady(map)

        map.setOptions()

        todZoneInfo?.let {
            drawPolygon(
                it.coordinates,
                strokeColor = it.strokeColor,
                fillColor = it.fillColor
            )
            todZoneInfo = null
        } ?: run {
            // Runs only when no zone is pending.
            viewModelScope.launch {

                // Center the map on the current user location
                val lng = locationClient.getLastOrNetworkPosition()
                // The position lookup suspends, so a zone may have been drawn in the meantime; the
                // check keeps its framing.
                if (!todLoaded) {
                    moveMapTo(latLng = lng, MAP_DEFAULT_ZOOM)
                }
            }
        }
    }

    /**
     * Loading state is reported through loadingProgress; a failure posts a single Unit event on
     * onError.
     */
    fun fetchTodZoneFromLineId(lineId: String) {
        viewModelScope.task(
            loading = _loadingProgress,
            builder = {
                request { todZoneDetail(lineId) }
                success { _todZone.value = Event(it) }
                error { _onError.value = Event(Unit) }
            }
        )
    }

    /**
     * Each inner list is one polygon. Its points all feed one bounds, so the camera fits every
     * polygon together.
     */
    internal fun drawPolygon(latLngs: List<List<LatLng>>, strokeColor: Int, fillColor: Int) {
        // Clears earlier shapes so a redraw replaces them rather than stacking.
        removePolygon()
        val boundsBuilder = LatLngBounds.Builder()

        // With no map held, nothing is drawn and todLoaded stays false.
        doNotUseThisMap?.let { googleMap ->
            latLngs.forEach { polygonPoints ->
                this@TodDetailViewModel.polygons.add(
                    googleMap.addPolygon(
                        PolygonOptions()
                            .clickable(false)
                            .addAll(polygonPoints)
                            .strokeColor(strokeColor)
                            .strokeWidth(5f)
                            .fillColor(fillColor)
                    )
                )
                polygonPoints.forEach { boundsBuilder.include(it) }
            }
            moveMapTo(
                map = googleMap,
                latLngBounds = boundsBuilder.build(),
                padding = context.dp2px(MAP_POLYGON_PADDING)
            )
            todLoaded = true
        }
    }

    /**
     * Removes each shape from the map before forgetting it, so no shapes are left on screen
     * untracked.
     */
    private fun removePolygon() {
        polygons.forEach {
            it.remove()
        }
        polygons.clear()
    }

    companion object {
        private const val MAP_DEFAULT_ZOOM = 16F
        /**
         * In dp; drawPolygon converts it to pixels with dp2px.
         */
        private const val MAP_POLYGON_PADDING = 32
    }
}
