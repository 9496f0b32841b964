/*
 * Holds the state of the home map. At creation, four coroutines load the proximity items, read the
 * filter categories from the layouts, centre the camera on the network and collect the around-me
 * map filters. The items are kept whole in allItems. filteredOut and the chosen category then
 * decide which items reach items and which markers are visible, and every change of filters or
 * category recomputes both. Markers are added once the map is ready and kept in markers, each
 * tagged with its item so that visibility passes and clicks can read the item back. The map view
 * must call onMapReady so the delegate, the listeners and the radar receive the map.
 */
package com.calberio.homearoundme.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.map.IMapKitViewModelDelegate
import com.calberio.core.util.map.MapKitViewModelDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.domain.GetAllProximityMapItemsUseCase
import com.calberio.homearoundme.tools.proximityConfigContext
import com.calberio.log.Timber
import com.calberio.maps.MapKit
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.utils.MapRadarSensorDelegate
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.feature.homearoundme.v2.MapFilter
import com.calberio.repository.aroundme.v2.AroundMeV2Repository
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.sdk.result.Event
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The map of the home screen: the network's proximity items as markers (all of them, or those of
 * the chosen category) less those of the around-me filters turned off, the camera on the network at
 * start. A tapped marker and a move of the map by the user are told as events, for the home view model.
 */
internal class HomeMapViewModel(
    private val getAllProximityMapItems: GetAllProximityMapItemsUseCase?,
    private val appNetworkManager: AppNetworkManager,
    private val layoutsRepository: LayoutsRepository,
    private val mapDelegate: MapKitViewModelDelegate,
    private val aroundMeV2Repository: AroundMeV2Repository,
) : ViewModel(), OnMapReadyCallback, IMapKitViewModelDelegate by mapDelegate {

    /**
     * Set only when the items load or the filters change. It has no value before the items arrive,
     * and never gets one when the use case is absent.
     */
    private val _items = MutableLiveData<List<MapItem>>()

    /** The proximity items of the map, once loaded, less those of a filter turned off. */
    val items: LiveData<List<MapItem>> get() = _items

    private val _categories = MutableLiveData<List<ProximityFilters.Category>>()

    /** The categories of the network's proximity filters, in their order. */
    val categories: LiveData<List<ProximityFilters.Category>> get() = _categories

    /**
     * One-shot event carrying the item of a tapped marker, so an observer reacts to each tap only
     * once.
     */
    private val _markerClicked = MutableLiveData<Event<MapItem>>()
    val markerClicked: LiveData<Event<MapItem>> get() = _markerClicked

    /**
     * Fired only for camera moves whose reason is a gesture, as set in setOptions. Animated or
     * programmatic moves do not fire it.
     */
    private val _movedByUser = MutableLiveData<Event<Unit>>()
    val movedByUser: LiveData<Event<Unit>> get() = _movedByUser

    private val _mapFilters = MutableLiveData<List<MapFilter>>()

    /** The around-me map filters, one per category, with their state. */
    val mapFilters: LiveData<List<MapFilter>> get() = _mapFilters

    private val _radar = MutableLiveData<Event<MapRadarSensorDelegate>>()

    /** The user's marker turned by the compass, started with each map, for the screen's lifecycle to run. */
    val radar: LiveData<Event<MapRadarSensorDelegate>> get() = _radar

    /** The user's position while the radar follows it (the location asked again at each resume). */
    private val userPosition = locationClient.getLocationFlow(true).map { LatLng(it.latitude, it.longitude) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), locationClient.lastPosition)

    /**
     * Every marker added to the map, kept so that showCategory can switch their visibility without
     * rebuilding them. Cleared in onCleared.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * The category last given to showCategory, where null means all categories. Markers added
     * later read it for their first visibility.
     */
    private var category: ProximityFilters.Category? = null
    /**
     * All loaded items with no filter applied, so a filter turned back on brings its items back
     * without reloading.
     */
    private var allItems = emptyList<MapItem>()
    /**
     * Categories of the filters whose state is Disabled. An item with any one of these categories
     * is hidden.
     */
    private var filteredOut = emptySet<ProximityFilters.Category>()

    init {
        viewModelScope.launch {
            // A null use case ends this coroutine at once, so neither items nor markers are ever
            // set.
            when (val result = getAllProximityMapItems?.invoke() ?: return@launch) {
                is Result.Success -> {
                    allItems = result.data
                    // The filters may already have arrived, so the list is filtered here too. For
                    // example, filteredOut = {bike} drops every item with bike among its
                    // categories.
                    _items.value = allItems.filterNot { it.isFilteredOut() }
                    // A marker is added for every item, not only the kept ones. The hidden ones
                    // get isVisible false in addMarker, so a later filter change only toggles
                    // visibility.
                    whenMapIsReady { map -> result.data.forEach { addMarker(map, it) } }
                }
                is Result.Error -> Timber.w(result.exception, "No proximity items for the map")
            }
        }
        viewModelScope.launch {
            // A failing layouts read is caught and leaves categories without a value. distinct
            // keeps one entry when several filters share a category.
            runCatching { layoutsRepository.layouts.get(Unit) }.getOrNull()
                ?.let { layouts -> _categories.value = layouts.proximityFilters.map { it.category }.distinct() }
        }
        viewModelScope.launch {
            // Centres the camera on the network's position at zoom 14 when the view model starts.
            moveMapTo(appNetworkManager.network.position, DEFAULT_ZOOM)
        }
        viewModelScope.launch {
            // Reads the stored map options through a cached request without refresh. Every later
            // emission, such as one following setMapFilterState, runs this block again.
            aroundMeV2Repository.mapOptions.stream(StoreRequest.cached(mapDelegate.context.proximityConfigContext, refresh = false))
                .collect { response ->
                    val filters = response.dataOrNull()?.filters ?: return@collect
                    _mapFilters.value = filters
                    filteredOut = filters.filter { it.state == MapFilter.FilterState.Disabled }.map { it.filters.category }.toSet()
                    // Recomputes the item list and then the marker visibility with the current
                    // category, so a toggled filter shows on the map at once.
                    _items.value = allItems.filterNot { it.isFilteredOut() }
                    showCategory(category)
                }
        }
    }

    /** Turns the filter of [category] on or off: its places join or leave the map. */
    fun setMapFilterState(category: ProximityFilters.Category, state: Boolean) {
        // Only writes to the repository. The new state returns through the mapOptions stream
        // collected in init, which updates the lists and markers.
        viewModelScope.launch { aroundMeV2Repository.setMapFilterState(category.name, state) }
    }

    /** Turns the map back to the north. */
    fun turnMapNorth() {
        // Keeps the camera's target, zoom and tilt and passes 0f in the remaining slot, so only
        // the map's heading changes.
        viewModelScope.launch { whenMapIsReady { with(it.cameraPosition) { animateMapTo(target, zoom, 0f, tilt) } } }
    }

    /**
     * The centre anchor (0.5, 0.5) puts the middle of the icon on the item's position. When
     * map.addMarker returns null, nothing is tagged or kept.
     */
    private fun addMarker(map: MapKit, item: MapItem) {
        val options = MarkerOptions()
            .position(item.latLng)
            .anchor(.5f, .5f)
            .icon(getBitmapDescriptor(iconRes = item.iconRes, colorRes = item.colorRes))
        map.addMarker(options)?.apply {
            tag = item
            // A marker added after the filters or the category changed starts with the right
            // visibility.
            isVisible = item.isShownFor(category)
            markers += this
        }
    }

    /** Shows only the markers of [category], all of them when null. */
    fun showCategory(category: ProximityFilters.Category?) {
        this.category = category
        // Markers whose tag is not a MapItem keep their current visibility.
        markers.forEach { marker -> (marker.tag as? MapItem)?.let { marker.isVisible = it.isShownFor(category) } }
    }

    /**
     * An item shows when none of its categories is disabled and either no category is picked or
     * the item has that category. For example, category bus, item categories {bus, bike}, with
     * bike disabled, gives hidden.
     */
    private fun MapItem.isShownFor(category: ProximityFilters.Category?) = !isFilteredOut() && (category == null || category in categories)

    /**
     * True as soon as one of the item's own categories is in filteredOut.
     */
    private fun MapItem.isFilteredOut() = categories.any { it in filteredOut }

    /**
     * The delegate gets the map first, then the listeners are set. A new radar event is then sent,
     * so each new map gets its own radar on the user's position flow.
     */
    override fun onMapReady(map: MapKit) {
        mapDelegate.onMapReady(map)
        map.setOptions()
        _radar.value = Event(MapRadarSensorDelegate(mapDelegate.context, viewModelScope, map, userPosition))
    }

    override fun MapKit.setOptions() {
        uiSettings?.isMapToolbarEnabled = false
        // Always returns true, marking the click as handled, including for markers that carry no
        // item tag.
        setOnMarkerClickListener { marker ->
            (marker.tag as? MapItem)?.let { _markerClicked.value = Event(it) }
            true
        }
        setOnCameraMoveStartedListener { reason ->
            if (reason == MapKit.OnCameraMoveStartedListener.REASON_GESTURE) _movedByUser.value = Event(Unit)
        }
    }

    /**
     * Drops the marker references before the delegate clears its own map state.
     */
    override fun onCleared() {
        markers.clear()
        mapDelegate.onCleared()
        super.onCleared()
    }

    companion object {
        const val DEFAULT_ZOOM = 14f
    }
}
