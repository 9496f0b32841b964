package com.calberio.core.util.map

import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator

import com.calberio.core.util.location.FusedLocationClient
import com.calberio.maps.MapKit
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.Circle
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.Polygon
import com.calberio.maps.model.Polyline
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

import kotlinx.coroutines.CoroutineScope

/**
 * Mixin delegate for adding common [MapKit] actions
 * to [androidx.lifecycle.ViewModel]
 * This delegate is based on composition (not inheritance).
 */
interface IMapKitViewModelDelegate {

    /**
     * Used to save the zoom level before moving the camera
     */
    var savedZoomLevel: Float?

    /**
     * Used to save the position of the camera before moving it
     */
    var savedPosition: LatLng?

    /**
     * Used after setting [savedPosition] and [savedZoomLevel], to reset the value of the zoom level
     * We can initialize them by calling [whenMapIsReady]
     */
    fun resetCurrentZoomLevel()

    /**
     * A delegate composed into a ViewModel gets no lifecycle callbacks of its own, so the host
     * ViewModel is expected to forward its own onCleared here.
     */
    fun onCleared()

    /**
     * Set the map padding
     * use this method when you are in a view model, use [setMapPadding] in a fragment or activity, or any classes that has direct access to [MapKit].
     */
    suspend fun setMapPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int)

    /**
     * Executes a block of code immediately & safely if the map is ready or wait for it to be ready before execution.
     *
     * @param block : code to execute
     */
    suspend fun <R> whenMapIsReady(block: (suspend (MapKit) -> R)): R

    /**
     * Move [MapKit] camera from current location to another location
     *
     * @param latLng : latitude and longitude of final location
     * @param zoom : on optional zoom
     */
    suspend fun moveMapTo(latLng: LatLng, zoom: Float? = null)

    /**
     * Animate [MapKit] camera from current location to another location
     * @param latLng: latitude and longitude of final location
     * @param zoom : on optional zoom
     */
    suspend fun animateMapTo(latLng: LatLng, zoom: Float? = null)

    /**
     * Animate [MapKit] camera from current location to another location
     * add inferences with other properties like bearing or tilt
     *
     * @param latLng: latitude and longitude of final location
     * @param zoom : mandatory zoom
     * @param bearing : bearing of the camera
     * @param tilt : tilt of the camera
     */
    suspend fun animateMapTo(latLng: LatLng, zoom: Float, bearing: Float, tilt: Float)

    /**
     * Move [MapKit] camera to include specified latitude and longitude to include in bounds
     *
     * @param latLngBounds latitude and longitude to include in bounds
     * @param padding padding from bounds
     */
    suspend fun moveMapTo(latLngBounds: LatLngBounds, padding: Int)

    /**
     * Animate [MapKit] camera to include specified latitude and longitude to include in bounds
     *
     * @param latLngBounds latitude and longitude to include in bounds
     * @param padding padding from bounds
     */
    suspend fun animateMapTo(latLngBounds: LatLngBounds, padding: Int)

    /**
     * Add custom marker on map with given marker options
     * @param markerOptions marker options to add on map
     */
    suspend fun addMarker(markerOptions: MarkerOptions): Marker?

    /**
     * get bitmap descriptor with icon resource & color resource
     * @param iconSize : optional size of icon
     * @param iconRes : resource id of icon
     * @param colorRes : color id of icon
     */
    fun getBitmapDescriptor(iconSize: Int? = null, iconRes: Int, colorRes: Int): BitmapDescriptor

    /**
     * get bitmap descriptor with icon resource & color resource but without save it in bitmap cache. (Cf : BitmapDescriptorFactory.createBitmapDescriptor function)
     * @param iconSize : optional size of icon
     * @param iconRes : resource id of icon
     * @param colorRes : color id of icon
     */
    fun getBitmapDescriptorNoBitmapCache(iconSize: Int? = null, iconRes: Int, colorRes: Int? = null): BitmapDescriptor

    /**
     * get bitmap descriptor without any outline/border
     * @param iconSize : optional size of icon
     * @param iconRes : resource id of icon
     * @param colorRes : color id of icon
     */
    fun getBorderlessBitmapDescriptor(iconSize: Int? = null, iconRes: Int, colorRes: Int? = null): BitmapDescriptor

    /**
     * Forces mode icon to be displayed
     * @param mode: mode whose icon we want to display
     * @param iconSize : optional size of icon
     */
    fun getBitmapDescriptor(mode: Modes, iconSize: Int? = null): BitmapDescriptor

    /**
     * Forces PoiSubCategory icon to be displayed
     * @param poi: poi whose icon we want to display
     * @param iconSize : optional size of icon
     */
    fun getBitmapDescriptor(poi: PointOfInterestSubCategory, iconSize: Int? = null, name: String? = null): BitmapDescriptor

    /**
     * Download & return custom icon of given brand
     * @param brand operator brand
     * @param brandInPinIcon default = true
     * @param iconSize : optional size of icon
     * @param onBitmapRetrieved : lambda expression to update/set LiveData in viewModel with asynchronous callback
     */
    fun getBitmapDescriptor(
        brand: AppNetwork.Operator,
        brandInPinIcon: Boolean = true,
        iconSize: Int? = null,
        onBitmapRetrieved: ((String, BitmapDescriptor?) -> Unit)
    ): BitmapDescriptor?

    /**
     * Download & return custom icon choose with given url
     * @param url icon url
     * @param iconSize : optional size of icon
     * @param onBitmapRetrieved : lambda expression to update/set LiveData in viewModel with asynchronous callback
     */
    fun getBitmapDescriptor(
        url: String,
        iconSize: Int? = null,
        onBitmapRetrieved: ((String, BitmapDescriptor) -> Unit)
    ): BitmapDescriptor

    /**
     * Generate bitmap will draw item (platform, band) in a given modes bitmap
     * @param id Generic id for bitmap cache. (must be unique)
     * @param name item to draw
     * @param modes use to generate bitmap
     * @param lines use to get platform bandes
     * @param scope scope to launch heavy process to retrieves given platform band
     * @param onBitmapRetrieved : lambda expression to update/set LiveData in viewModel with asynchronous callback
     */
    fun getBitmapDescriptor(
        id: String,
        name: String,
        modes: List<Modes>,
        lines: List<Line>,
        scope: CoroutineScope,
        onBitmapRetrieved: ((String, BitmapDescriptor) -> Unit)
    ): BitmapDescriptor?

    /**
     * Animates the marker icon size between the given from/to values
     */
    fun animateMarkerItemSize(
        url: String,
        iconSize: Int,
        marker: Marker?,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Same size animation for an operator brand icon. Unlike the url variant, marker must be
     * non-null here. counter defaults to null, and the same brand and brandInPinIcon pair as the
     * brand getBitmapDescriptor is taken. fromToValues gives the start and end values, and
     * duration defaults to 150 with a linear interpolator, as in every overload.
     */
    fun animateMarkerItemSize(
        brand: AppNetwork.Operator,
        brandInPinIcon: Boolean = true,
        counter: Int? = null,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Size animation for an icon built from a list of modes and a name. This is the only overload
     * with no iconSize parameter, so the size cannot be chosen by the caller. marker must be
     * non-null.
     */
    fun animateMarkerItemSize(
        modes: List<Modes>,
        name: String,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Size animation for a resource icon. Here colorRes is a required Int, as in
     * getBitmapDescriptor(iconSize, iconRes, colorRes), whereas the no-cache and borderless
     * getters accept a null colorRes. marker must be non-null.
     */
    fun animateMarkerItemSize(
        iconSize: Int,
        iconRes: Int,
        colorRes: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Size animation for a point of interest subcategory icon. Unlike getBitmapDescriptor(poi,
     * iconSize, name), name and iconSize are required here rather than nullable with a null
     * default.
     */
    fun animateMarkerItemSize(
        poi: PointOfInterestSubCategory,
        name: String,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Size animation for a single mode icon. Unlike getBitmapDescriptor(mode, iconSize), iconSize
     * is required here, and marker must be non-null.
     */
    fun animateMarkerItemSize(
        mode: Modes,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int = 150,
        interpolator: BaseInterpolator = LinearInterpolator(),
    )

    /**
     * Add a counter bubble on the top right corner of the marker
     * @param brand brand
     * @param counter counter number to display on the bubble
     * @param iconSize general icon's size
     * @param marker the target marker we want to add counter on it
     */
    fun addCounterBadgeToMarker(
        brand: AppNetwork.Operator,
        counter: Int,
        iconSize: Int,
        marker: Marker
    )

    /**
     * Used to store public transport circles
     */
    val circles: MutableList<Circle>

    /**
     * Used to store polygons
     */
    var polygons: MutableList<Polygon>

    /**
     * Used to store public transport lines
     */
    var polyline: MutableList<Polyline>

    /**
     * Save user's location availability
     */
    var hasLocation: Boolean

    /**
     * Sugar to use fused location provider client in each fragment.
     */
    val locationClient: FusedLocationClient

    /**
     * Whether the map was moved programmatically
     */
    var mapMovedByApi: Boolean

    /**
     * A MutableSet, so adding the same string again keeps a single entry. Callers can read and
     * change it directly, because the property exposes the set itself.
     */
    val customIconsStack: MutableSet<String>

    /**
     * Kept separate from customIconsStack, so the same string can appear in both sets without
     * clashing. Like that set, it is mutable and holds each string once.
     */
    val operatorIconsStack: MutableSet<String>

    /**
     * Implement this callback to configure/set it up the map when it's ready to use.
     */
    fun onMapReady(map: MapKit)

    /**
     * Access map instance directly. Only used to setup the map configuration.
     */
    @Deprecated("Do not get map instance from this. Use whenMapIsReady once to get it.")
    val doNotUseThisMap: MapKit?

    fun MapKit.setOptions()

    /**
     * Non-suspending variant working on a given [MapKit], usable from Java
     */
    fun moveMapTo(map: MapKit?, latLng: LatLng, zoom: Float? = null)

    /**
     * Non-suspending variant working on a given [MapKit], usable from Java
     */
    fun animateMapTo(map: MapKit?, latLng: LatLng, zoom: Float? = null)

    /**
     * Non-suspending variant working on a given [MapKit], usable from Java
     */
    fun moveMapTo(map: MapKit?, latLngBounds: LatLngBounds, padding: Int)

    /**
     * Non-suspending variant working on a given [MapKit], usable from Java
     */
    fun animateMapTo(map: MapKit, latLngBounds: LatLngBounds, padding: Int)

    /**
     * Non-suspending variant working on a given [MapKit], usable from Java
     */
    fun setMapPadding(
        map: MapKit?,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
    )
}
