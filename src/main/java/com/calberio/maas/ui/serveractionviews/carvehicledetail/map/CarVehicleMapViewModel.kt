/*
 * Backs a car-sharing map screen. It reads the car stations once, when the view model is built.
 * When the map is ready it places one marker per station and frames the camera on all of them; if
 * there are no stations it reports no data and frames the network's bounds. Markers are kept by
 * station id, so brand icons that arrive later can be swapped onto markers already placed. Tapping
 * a marker either emits the station's single vehicle as a click event or publishes its vehicle
 * list.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.R
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.map.IMapKitViewModelDelegate
import com.calberio.core.util.map.MapKitViewModelDelegate
import com.calberio.design.R as DesignR
import com.calberio.log.Timber
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarStation
import com.calberio.maas.databinding.CarSharingFormStartEndDatesHeaderBinding
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormHeaderUseCase
import com.calberio.maas.domain.form.carsharing.GetCarStationsWithVehiclesUseCase
import com.calberio.maps.MapKit
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.model.LatLngBounds
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.sharedextensions.dp2px
import kotlinx.coroutines.launch

class CarVehicleMapViewModel(
    getCarStationsWithVehicles: GetCarStationsWithVehiclesUseCase,
    val sdkTagManager: SDKTagManager,
    private val carSharingInfo: GetCarSharingFormHeaderUseCase,
    private val appNetworkManager: AppNetworkManager,
    private val mapDelegate: MapKitViewModelDelegate,
    dispatcher: CoroutinesDispatcherProvider,
) : ViewModel(), OnMapReadyCallback, IMapKitViewModelDelegate by mapDelegate {

    private val _header = MutableLiveData<Event<View>>()
    private val network get() = appNetworkManager.network
    /**
     * Read synchronously during construction and not reassigned in this class, so the map shows
     * this snapshot only.
     */
    private var _stations: List<CarStation> = getCarStationsWithVehicles()

    /**
     * Keyed by station id, so a duplicate id keeps only the last marker. The brand-icon callback
     * in addMarker walks these markers.
     */
    private val _markers: MutableMap<String, Marker> = mutableMapOf()
    private val _list = MutableLiveData<List<CarStation.CarVehicleItem>>()
    private val _noDataError = MutableLiveData<Event<Unit>>()
    private val _itemClicked = MutableLiveData<Event<CarStation.CarVehicleItem>>()

    val header: LiveData<Event<View>> get() = _header
    val list: LiveData<List<CarStation.CarVehicleItem>> get() = _list
    val noDataError: LiveData<Event<Unit>> get() = _noDataError
    val itemClicked: LiveData<Event<CarStation.CarVehicleItem>> get() = _itemClicked

    init {
        viewModelScope.launch(dispatcher.main) {
            // With no stations, the no-data event fires and the camera frames the whole network
            // with 16dp padding.
            if (_stations.isEmpty()) {
                _noDataError.value = Event(Unit)
                mapDelegate.moveMapTo(appNetworkManager.network.bounds, mapDelegate.context.dp2px(16))
            } else {
                mapDelegate.whenMapIsReady {
                    // Cleared before refilling so the map holds only markers from this run.
                    _markers.clear()

                    val bounds = LatLngBounds.Builder()
                    _stations.forEach {
                        addMarker(it)?.let { marker ->
                            _markers[it.id] = marker
                        }
                        // Each station widens the bounds even when addMarker returns null, so the
                        // camera also frames stations that got no marker.
                        bounds.include(it.latLng)
                    }
                    moveMapTo(bounds.build(), mapDelegate.context.dp2px(16))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Markers are dropped before the delegate cleans up the map.
        _markers.clear()
        mapDelegate.onCleared()
    }

    override fun onMapReady(map: MapKit) {
        // The delegate gets the map first; the marker click listener is attached after it.
        mapDelegate.onMapReady(map)
        map.setOptions()
    }

    override fun MapKit.setOptions() {
        setOnMarkerClickListener {
            // Relies on addMarker having stored the station as the marker's tag.
            val station = it.tag as CarStation
            // A station with exactly one car empties the list and emits that car as a click. A
            // station with three cars publishes all three, and no click event is sent.
            if (station.cars.size == 1) {
                _list.value = emptyList()
                _itemClicked.value = Event(station.cars.first())
            } else _list.value = station.cars

            true
        }
    }

    /**
     * The request runs in viewModelScope. On success the header binding is inflated with the from
     * and to dates, and its root view is emitted once as an Event.
     */
    fun getHeaderView(inflater: LayoutInflater, callContext: String?, date: String?) = viewModelScope.task {
        request {
            carSharingInfo(callContext, date)
        }

        success { header ->
            CarSharingFormStartEndDatesHeaderBinding.inflate(inflater)
                .apply {
                    fromValue.text = header.dateFrom
                    toValue.text = header.dateTo
                }
                .root
                .let { _header.value = Event(it) }
        }
    }

    private fun addMarker(item: CarStation): Marker? {

        // Throws when the delegate has no map yet. The init block only calls this from inside
        // whenMapIsReady.
        val map = doNotUseThisMap ?: throw NullPointerException("Map is not ready to display markers")

        val markerOption = MarkerOptions().apply {
            position(item.latLng)
            // Anchors the icon at its bottom centre so its lower edge sits on the station's
            // position.
            anchor(.5f, 1f)
        }
        // A station whose brand is known gets the brand's remote icon, falling back to the generic
        // car-sharing station icon if that returns null. A station with an unknown brandId gets
        // the generic icon directly.
        val descriptor = (network.brands[item.brandId])?.let { operator ->
            // Updates the icons of already placed markers once the operator bitmap is retrieved
            getBitmapDescriptor(
                operator,
                iconSize = mapDelegate.markerSize
            ) { brand, bitmap ->
                _markers.forEach {
                    // When a brand's bitmap arrives, every placed marker of that brand gets it; a
                    // failing setIcon is logged and the loop moves on.
                    val station = it.value.tag as CarStation
                    if (station.brandId == brand) {
                        try {
                            it.value.setIcon(bitmap)
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }
                }
            } ?: getBitmapDescriptor(
                mapDelegate.markerSize,
                R.drawable.ic_mode_carsharingstation,
                DesignR.color.mode_carsharingstation
            ) ?: getBitmapDescriptor(
                mapDelegate.markerSize,
                R.drawable.ic_mode_carsharingstation,
                DesignR.color.mode_carsharingstation
            )
        } ?: getBitmapDescriptor(
            mapDelegate.markerSize,
            R.drawable.ic_mode_carsharingstation,
            DesignR.color.mode_carsharingstation
        )

        // The station is stored as the marker's tag for the click listener and the icon callback;
        // a null marker is returned unchanged.
        return map.addMarker(markerOption.icon(descriptor))?.apply { tag = item }
    }
}
