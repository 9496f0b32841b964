/*
 * Reads its navigation arguments from the saved state handle, starts the delegate's search
 * initialisation and form setup on the IO dispatcher, and renders the resulting state on the map.
 * Flexible and PMR types draw a zone polygon with pickup or drop-off markers, virtual types draw
 * the line shape with stop markers, and every type draws departure and arrival markers. Drawing
 * calls go through viewModelScope and whenMapIsReady, so calls made before a map is attached wait
 * for it. Each marker's tag holds its Poi, which marker clicks, selectPoi and the drawing filters
 * read back to tell endpoints from other points.
 */
package com.calberio.tod.ui.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.util.map.IMapKitViewModelDelegate
import com.calberio.core.util.map.MapKitViewModelDelegate
import com.calberio.feature.interop.search.GetPoiUseCase
import com.calberio.feature.interop.search.PoiType
import com.calberio.log.Timber
import com.calberio.maps.CameraUpdateFactory
import com.calberio.maps.MapKit
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.PolyUtil
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.PolygonOptions
import com.calberio.maps.model.Polyline
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.getDirection
import com.calberio.model.core.data.transport.toPoiList
import com.calberio.model.maas.data.tod.TodType
import com.calberio.tod.R
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.isMapState
import com.calberio.tod.data.TodZoneDetails
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import com.calberio.tod.ui.search.TodSearchUiEvent.BearingReset
import com.calberio.tod.ui.search.TodSearchUiEvent.BookableTimesheetTimeSelected
import com.calberio.tod.ui.search.TodSearchUiEvent.DateAdded
import com.calberio.tod.ui.search.TodSearchUiEvent.DateDeleted
import com.calberio.tod.ui.search.TodSearchUiEvent.DateEdited
import com.calberio.tod.ui.search.TodSearchUiEvent.MapReady
import com.calberio.tod.ui.search.TodSearchUiEvent.Next
import com.calberio.tod.ui.search.TodSearchUiEvent.PassengersChanged
import com.calberio.tod.ui.search.TodSearchUiEvent.QuoteSelected
import com.calberio.tod.ui.search.TodSearchUiEvent.RecapClick
import com.calberio.tod.ui.search.TodSearchUiEvent.TimeSelected
import com.calberio.tod.ui.searchpoint.TodSearchPointFragment
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.tools.PolylineTools
import com.ncapdevi.fragnav.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calberio.core.R as CoreR
import com.calberio.design.R as DesignR

/** View model of the on-demand transport search, driving the search steps and the map. */
internal class TodSearchViewModel(
    val handle: SavedStateHandle,
    private val todSearchDelegate: TodSearchDelegate,
    internal val mapDelegate: MapKitViewModelDelegate,
    private val paulAlerts: PaulAlerts,
    private val getPoi: GetPoiUseCase?,
) : ViewModel(), OnMapReadyCallback, TodSearchDelegate by todSearchDelegate, IMapKitViewModelDelegate by mapDelegate {

    /**
     * Navigation arguments are read once at construction and are null when their key is absent;
     * all but todType are passed unchanged to init().
     */
    private val lineId: String? = handle["arg_tod_search_zone"]
    private val initialFrom: Poi? = handle["arg_tod_search_from"]
    private val initialTo: Poi? = handle["arg_tod_search_to"]
    private val bookingId: String? = handle["arg_tod_search_booking_id"]
    private val initialDate: String? = handle["arg_tod_search_date"]
    /**
     * Selects the drawing and camera branch: FLEXIBLE and PMR use the zone, VIRTUAL uses the line,
     * and any other value or null draws only the endpoints.
     */
    val todType: TodType? = handle["arg_tod_search_type"]
    /**
     * Picks which direction of the line supplies the shapes and stop points; when it is null, both
     * come out empty.
     */
    val lineDirection: Direction.DirectionType? = handle["arg_tod_search_line_direction"]

    /**
     * Zone or stop markers keyed by Poi id, in insertion order. One id can hold several markers
     * because line stops are drawn as two stacked circles.
     */
    internal val _markers: LinkedHashMap<String, MutableList<Marker>> = LinkedHashMap()
    /**
     * Endpoint markers are kept apart from _markers, so clearMapMarkers leaves them alone. They
     * are lists because a virtual map step draws two circles per endpoint, and the first marker's
     * tag is the Poi read back elsewhere.
     */
    internal var from: List<Marker>? = null
    internal var to: List<Marker>? = null
    internal var line: Polyline? = null

    /**
     * Written by the camera move listener, so observers follow the map rotation as it happens.
     */
    internal val _bearing = MutableStateFlow(0.0f)
    val bearing: StateFlow<Float>
        get() = _bearing

    /**
     * Becomes true only in onInitSuccess.
     */
    private val _mapLoaded = MutableStateFlow(false)
    val mapLoaded: StateFlow<Boolean>
        get() = _mapLoaded

    /**
     * Keeps the last bottom padding so that onMapReady can apply it again to a newly attached map.
     */
    internal var mapPadding: Int = 0

    /**
     * While true, the padding handler frames the endpoints instead of the zone or line, and
     * animateMapToFromTo zooms to 14 and then resets it.
     */
    internal var selectedPoiFromSearch: Boolean = false

    /**
     * Both calls launch separate IO coroutines, so no completion order between them is guaranteed.
     */
    init {
        initTod(false)
        launchInitTodForm()
    }

    /**
     * fresh is passed through to the delegate's init; the retry in onDataError passes true.
     */
    internal fun initTod(fresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            init(initialFrom, initialTo, bookingId, lineId, initialDate, lineDirection, fresh)
        }
    }

    /**
     * The delegate receives the map first so that whenMapIsReady can resume. Listeners are then
     * installed, everything is drawn, and the stored padding is applied again, which also moves
     * the camera.
     */
    override fun onMapReady(map: MapKit) {
        mapDelegate.onMapReady(map)
        map.setOptions()
        draw()
        setMapBottomPadding(mapPadding)
    }

    /**
     * Only drops references and empties the shape lists before the delegate's own cleanup; markers
     * are not removed from the map one by one.
     */
    override fun onCleared() {
        _markers.clear()
        from = null
        to = null
        line = null
        polygons.clear()
        polyline.clear()
        mapDelegate.onCleared()
        super.onCleared()
    }

    /**
     * After applying the padding, a map step without a pending search selection frames the whole
     * zone or line shape; any other case frames the endpoints. Example: FLEXIBLE in a map step
     * calls animateMapToZone.
     */
    fun setMapBottomPadding(padding: Int) {
        viewModelScope.launch {
            whenMapIsReady { map ->
                mapPadding = padding
                setMapPadding(map, 0, 0, 0, padding)
                if (state.value.isMapState() && !selectedPoiFromSearch) {
                    when (todType) {
                        TodType.FLEXIBLE,
                        TodType.PMR -> animateMapToZone()
                        TodType.VIRTUAL -> animateMapToLineShape()
                        else -> Unit
                    }
                } else {
                    animateMapToFromTo()
                }
            }
        }
    }

    /**
     * The bounds also include the endpoints, so a point chosen outside the polygon stays visible.
     * Missing endpoints add nulls that filterNotNull drops, and with no zone nothing moves.
     */
    internal fun animateMapToZone() = viewModelScope.launch {
        val currentState = state.value
        val coordinates = currentState.zone?.coordinates ?: return@launch
        val tempCoordinates = coordinates + currentState.from?.latLng + currentState.to?.latLng
        val bounds = tempCoordinates.filterNotNull().asBounds() ?: return@launch
        animateMapTo(bounds, CAMERA_UPDATE_PADDING)
    }

    /**
     * Every decoded shape of the selected direction is merged into one point list; undecodable
     * shapes are skipped by toCoordinates.
     */
    internal fun animateMapToLineShape() = viewModelScope.launch {
        val coordinates = directionOfLine()?.shapes?.toCoordinates()?.flatten() ?: return@launch
        val bounds = coordinates.asBounds() ?: return@launch
        animateMapTo(bounds, CAMERA_UPDATE_PADDING)
    }

    /**
     * Outside a map step, the camera fits both endpoints, or does nothing when one is missing. In
     * a map step it centres on from until to is set, then on to, zooming to 14 once after a search
     * selection.
     */
    internal fun animateMapToFromTo() = viewModelScope.launch {
        val state = state.value
        if (!state.isMapState()) {
            getFromToBounds(state.from, state.to)?.let { animateMapTo(it, CAMERA_UPDATE_PADDING) }
        } else if (state.to == null) {
            val from = state.from?.latLng ?: return@launch
            if (selectedPoiFromSearch) {
                animateMapTo(from, CAMERA_UPDATE_ZOOM_TO_POI_FROM_SEARCH)
                selectedPoiFromSearch = false
            } else animateMapTo(from)
        } else {
            val to = state.to?.latLng ?: return@launch
            if (!selectedPoiFromSearch) animateMapTo(to) else {
                animateMapTo(to, CAMERA_UPDATE_ZOOM_TO_POI_FROM_SEARCH)
                selectedPoiFromSearch = false
            }
        }
    }

    /**
     * An empty list gives null, so callers skip the animation instead of building bounds from no
     * points.
     */
    private fun List<LatLng>.asBounds() = if (isEmpty()) null else LatLngBounds
        .Builder()
        .apply { forEach { include(it) } }.build()

    /**
     * Null unless both endpoints exist, since bounds from a single point would not frame a route.
     */
    private fun getFromToBounds(from: Poi?, to: Poi?): LatLngBounds? {
        return if (from == null || to == null) null else LatLngBounds.Builder()
            .include(from.latLng)
            .include(to.latLng)
            .build()
    }

    /**
     * The empty block only suspends until the map exists. A null last position skips the camera
     * move, and an exact location is still requested afterwards.
     */
    fun animateToUserPosition() = viewModelScope.launch {
        // waits until the map is ready
        whenMapIsReady { }
        val position = locationClient.getLastOrNetworkPosition()
        withContext(Dispatchers.Main) {
            position?.let { animateMapTo(it, CAMERA_UPDATE_ZOOM_TO_USER_POS) }
        }
        locationClient.requestExactLocation()
    }

    /**
     * Old endpoint markers are removed before new ones are added, so repeated calls do not stack
     * them. Each new marker is tagged with its Poi.
     */
    internal fun drawFromTo() {
        viewModelScope.launch {
            whenMapIsReady { map ->
                from?.forEach { it.remove() }
                to?.forEach { it.remove() }
                val currentState = state.value
                from = currentState.from?.let { poi ->
                    poi.toTodFrom().mapNotNull { map.addMarker(it) }.onEach { it.tag = poi }
                }
                to = currentState.to?.let { poi ->
                    poi.toTodTo().mapNotNull { map.addMarker(it) }.onEach { it.tag = poi }
                }
            }
        }
    }

    /**
     * Pickup points are used on the departure step and drop-off points on every other step. Points
     * at the positions of the current endpoint markers are left out, so the endpoints are not
     * drawn twice.
     */
    internal fun drawZone() {
        viewModelScope.launch {
            whenMapIsReady { map ->
                val mapState = state.value
                val pointsState = if (mapState is TodState.TodFromAddress) mapState.pickupPoints else mapState.dropOffPoints

                // Remove from points the Departure and the Arrival point
                val updatedPoints = pointsState
                    .filterNot { it.latLng == from?.first()?.position }
                    .filterNot { it.latLng == to?.first()?.position }

                // The polygon is replaced only when a zone exists; a null zone leaves the previous
                // polygon on the map.
                val zone = mapState.zone
                if (zone != null) {
                    polygons.forEach { it.remove() }
                    polygons.clear()
                    map.addPolygon(zone.toPolygon())?.let { polygons.add(it) }
                }

                // Markers are rebuilt only when the brand is known and the ordered marker
                // positions differ from the points, so an unchanged set keeps its markers and any
                // icons already loaded.
                zone?.brand?.let { brand ->
                    if (_markers.values.flatten().map { it.position } != updatedPoints.map { it.latLng }) {
                        clearMapMarkers()
                        updatedPoints.forEach { poi ->
                            map.addMarker(poi.toTodMarker(brand))?.let { marker ->
                                marker.tag = poi
                                _markers.addMarker(poi, marker)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early without a line. Otherwise each decoded shape becomes its own polyline in the
     * line's colour, and the earlier polylines are removed first.
     */
    internal fun drawLineShape() {
        viewModelScope.launch {
            whenMapIsReady { map ->
                val currentLine = state.value.line ?: return@whenMapIsReady
                polyline.forEach(Polyline::remove)
                polyline.clear()
                for (coordinates in currentLine.toShapeCoordinates()) {
                    PolylineTools.drawPolyline(map, mapDelegate.context, coordinates, currentLine.color.toColor())
                        ?.let { polyline.add(it) }
                }
                drawLineMarkers(currentLine)
            }
        }
    }

    /**
     * Collects the stops of the selected direction, except any Poi equal to the endpoint tags, and
     * builds their options before waiting for the map. The existing stop markers are replaced when
     * the position lists differ.
     */
    internal fun drawLineMarkers(line: Line) {
        viewModelScope.launch {
            val points = lineDirection?.let { line.getDirection(it)?.stopPoints?.toPoiList() ?: emptyList() } ?: emptyList()

            points
                .filter { point ->
                    val from = from?.first()?.tag?.let { it as Poi }
                    val to = to?.first()?.tag?.let { it as Poi }
                    point != from && point != to // exclude from & to
                }
                .let { markerPoints ->
                    val lineMarkers = LinkedHashMap<Poi, List<MarkerOptions>>()
                    markerPoints.forEach { lineMarkers[it] = it.toTodLineMarkers() }
                    whenMapIsReady { map ->
                        if (_markers.values.flatten().map { it.position } != markerPoints.map { it.latLng }) {
                            clearMapMarkers()
                            lineMarkers.forEach { (markerPoint, options) ->
                                options.forEach {
                                    map.addMarker(it)?.let { marker ->
                                        marker.tag = markerPoint
                                        _markers.addMarker(markerPoint, marker)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Removes every zone or stop marker from the map, then empties the index; the endpoint markers
     * are kept.
     */
    internal fun clearMapMarkers() {
        _markers
            .flatMap { markers -> markers.value }
            .forEach { it.remove() }
        _markers.clear()
    }

    /**
     * Draws the shape for the type, then the endpoints. Each step launches its own coroutine that
     * waits for the map.
     */
    private fun draw() {
        viewModelScope.launch {
            whenMapIsReady {
                when (todType) {
                    TodType.FLEXIBLE,
                    TodType.PMR -> drawZone()
                    TodType.VIRTUAL -> {
                        drawLineShape()
                        state.value.line?.let { drawLineMarkers(it) }
                    }
                    else -> {
                        // nothing
                    }
                }
                drawFromTo()
            }
        }
    }

    /**
     * Departure pin built from the module's departure drawable.
     */
    internal fun Poi.toTodFrom(): List<MarkerOptions> {
        return toMarkers(getBorderlessBitmapDescriptor(iconRes = R.drawable.ic_marker_departure))
    }

    /**
     * Arrival pin tinted with the network secondary colour.
     */
    internal fun Poi.toTodTo(): List<MarkerOptions> {
        return toMarkers(
            getBorderlessBitmapDescriptor(iconRes = DesignR.drawable.ic_place_arrival, colorRes = DesignR.color.networkSecondaryColor)
        )
    }

    /**
     * On a virtual map step the marker is a 28dp white circle at z 2 under a 21dp circle at z 3,
     * both centred, with the upper one in the line colour or the network primary colour. In every
     * other case it is a single pin anchored at bottom centre, so its tip rests on the point.
     */
    private fun Poi.toMarkers(icon: BitmapDescriptor): List<MarkerOptions> {
        val lineColor = state.value.line?.color?.toColor()
        val options = mutableListOf<MarkerOptions>()
        if (todType == TodType.VIRTUAL && state.value.isMapState()) {
            options += MarkerOptions()
                .zIndex(zIndexMarkerBackgroundOrAlone)
                .position(latLng)
                .anchor(.5f, .5f)
                .icon(
                    getBitmapDescriptorNoBitmapCache(
                        mapDelegate.context.dp2px(28),
                        CoreR.drawable.circle,
                        DesignR.color.white
                    )
                )
            options += MarkerOptions()
                .zIndex(zIndexMarkerForeground)
                .position(latLng)
                .anchor(.5f, .5f)
                .icon(
                    getBitmapDescriptorNoBitmapCache(
                        mapDelegate.context.dp2px(21),
                        CoreR.drawable.circle,
                        lineColor ?: DesignR.color.networkPrimaryColor
                    )
                )
        } else {
            options += MarkerOptions()
                .zIndex(zIndexMarkerBackgroundOrAlone)
                .position(latLng)
                .anchor(.5f, 1f)
                .icon(icon)
        }
        return options
    }

    /**
     * Zone outline at 5f width in the zone colour, filled with the zone's fill colour.
     */
    private fun TodZoneDetails.toPolygon(): PolygonOptions = PolygonOptions()
        .addAll(coordinates)
        .strokeColor(zoneColor)
        .strokeWidth(5f)
        .fillColor(fillColor)

    /**
     * Empty when there is no direction argument or the line has no such direction.
     */
    internal fun Line.toShapeCoordinates(): List<List<LatLng>> = lineDirection
        ?.let { this.getDirection(it)?.shapes?.toCoordinates() }
        ?: emptyList()

    /**
     * Accepts the hex value with or without a leading '#': "FF0000" becomes "#FF0000".
     * Color.parseColor throws IllegalArgumentException on unparsable text.
     */
    private fun String.toColor(): Int {
        return if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#${this}")
    }

    /**
     * A shape that fails to decode is logged and dropped, so the other shapes are still drawn.
     */
    private fun List<String>.toCoordinates() = mapNotNull { polyline ->
        try {
            PolyUtil.decode(polyline)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", polyline, Exception(e))
            null
        }
    }

    /**
     * A stop is drawn as a 24dp circle in the line colour (network primary when there is no line)
     * and a 16dp white circle on the same centre.
     */
    private fun Poi.toTodLineMarkers(): List<MarkerOptions> {
        val lineColor = state.value.line?.color?.toColor()
        return listOf(
            MarkerOptions()
                .position(latLng)
                .anchor(.5f, .5f)
                .icon(
                    getBitmapDescriptorNoBitmapCache(
                        mapDelegate.context.dp2px(24),
                        CoreR.drawable.circle,
                        lineColor ?: DesignR.color.networkPrimaryColor
                    )
                ),
            MarkerOptions()
                .position(latLng)
                .anchor(.5f, .5f)
                .icon(
                    getBitmapDescriptorNoBitmapCache(
                        mapDelegate.context.dp2px(16),
                        CoreR.drawable.circle,
                        DesignR.color.white
                    )
                )
        )
    }

    /**
     * Uses the brand icon when getBitmapDescriptor returns one, otherwise the on-demand mode icon.
     * The callback swaps in the loaded brand icon on the first marker of every _markers entry and
     * logs any failure without stopping the other entries.
     */
    private fun Poi.toTodMarker(brand: AppNetwork.Operator) = MarkerOptions()
        .position(latLng)
        .anchor(.5f, 1f)
        .icon(
            getBitmapDescriptor(brand = brand, iconSize = mapDelegate.markerSize) { _, bitmapDescriptor ->
                // once the brand icon is loaded, it replaces the icon of the drawn markers
                _markers.entries.forEach {
                    try {
                        it.value.first().setIcon(bitmapDescriptor)
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            } ?: getBitmapDescriptor(mode = Modes.TOD, iconSize = mapDelegate.markerSize)
        )

    /**
     * The previous endpoint is read from the marker tag before setFrom or setTo replace it. When
     * it moved and the type is not PMR, it is drawn again as an ordinary point, since drawZone had
     * filtered it out. On other steps the call only redraws the endpoints and moves the camera.
     */
    internal fun selectPoi(poi: Poi) {
        val currentState = state.value
        val brand = currentState.zone?.brand
        when (state.value) {
            is TodState.TodFromAddress -> {
                val from = from?.first()?.tag as? Poi
                setFrom(poi)
                if (from != null && from.latLng != poi.latLng && todType != TodType.PMR) {
                    redrawMarker(from, brand)
                }
            }
            is TodState.TodToAddress -> {
                val to = to?.first()?.tag as? Poi
                setTo(poi)
                if (to != null && to.latLng != poi.latLng && todType != TodType.PMR) {
                    redrawMarker(to, brand)
                }
            }
            else -> {}
        }
        drawFromTo()
        animateMapToFromTo()
    }

    /**
     * Replaces the markers stored under the Poi id: stop circles for VIRTUAL, or a brand marker.
     * With no brand, nothing is added back.
     */
    private fun redrawMarker(poi: Poi, brand: AppNetwork.Operator?) {
        viewModelScope.launch {
            whenMapIsReady { map ->
                _markers.remove(poi.id)?.forEach { it.remove() }
                if (todType == TodType.VIRTUAL) {
                    poi.toTodLineMarkers()
                } else {
                    brand?.let { listOf(poi.toTodMarker(it)) }.orEmpty()
                }.forEach { options ->
                    map.addMarker(options)?.let { marker ->
                        marker.tag = poi
                        _markers.addMarker(poi, marker)
                    }
                }
            }
        }
    }

    /**
     * The click listener returns true, which consumes the click, only on an address step when the
     * tag is a Poi, after selecting it. Any other click falls through to the map's default
     * handling.
     */
    override fun MapKit.setOptions() {
        uiSettings?.isCompassEnabled = false
        uiSettings?.isRotateGesturesEnabled = true
        uiSettings?.isZoomGesturesEnabled = true
        setOnMarkerClickListener { marker ->
            when (state.value) {
                is TodState.TodFromAddress,
                is TodState.TodToAddress -> {
                    val tag = runCatching { marker.tag as Poi }.getOrNull()
                    tag?.apply { selectPoi(this) }
                    tag != null
                }
                else -> false
            }
        }
        setOnCameraMoveListener { _bearing.value = cameraPosition.bearing }
    }

    /**
     * Rebuilds the current camera position with bearing 0, keeping its target, zoom and tilt.
     */
    private fun resetBearing() {
        viewModelScope.launch {
            whenMapIsReady { map ->
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder(map.cameraPosition).bearing(0f).build()
                    )
                )
            }
        }
    }

    /**
     * Returns the delegate's result. Landing back on the departure step reframes the zone or line,
     * and everything is drawn again.
     */
    fun onBack(): Boolean {
        val result = toPreviousStep()
        if (state.value is TodState.TodFromAddress) when (todType) {
            TodType.FLEXIBLE,
            TodType.PMR -> animateMapToZone()
            TodType.VIRTUAL -> animateMapToLineShape()
            else -> {
                // nothing
            }
        }
        draw()
        return result
    }

    internal fun launchInitTodForm() {
        viewModelScope.launch(Dispatchers.IO) {
            initTodForm()
        }
    }

    /**
     * draw runs in the same coroutine after toNextStep, so it reads the state of the new step.
     */
    internal fun onNext(fresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            toNextStep(fresh)
            draw()
        }
    }

    /**
     * invokeOnRerun calls validate again with the same arguments, so a retry runs the search or
     * the booking chosen by the state at that moment. Other states do nothing.
     */
    fun validate(context: Context, navController: NavController, fragmentManager: FragmentManager, fragmentLifecycleScope: LifecycleCoroutineScope) {
        val invokeOnRerun: () -> Unit = { validate(context, navController, fragmentManager, fragmentLifecycleScope) }

        viewModelScope.launch(Dispatchers.IO) {
            when (state.value) {
                is TodState.TodSearch -> launchSearch(context, navController, invokeOnRerun)
                is TodState.TodBook -> book(context, navController, invokeOnRerun)
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Frames the shape for the type, draws, and only then reports the map as loaded.
     */
    fun onInitSuccess() {
        when (todType) {
            TodType.FLEXIBLE,
            TodType.PMR -> animateMapToZone()
            TodType.VIRTUAL -> animateMapToLineShape()
            else -> {
                // nothing
            }
        }
        draw()
        _mapLoaded.value = true
    }

    /**
     * Retry repeats the next step with fresh data when an error state was passed, and otherwise
     * restarts initialisation with fresh data.
     */
    fun onDataError(context: Context, onCancel: () -> Unit, error: TodDataState?) {
        viewModelScope.launch(Dispatchers.Main) {
            paulAlerts.showErrorWithRetry(
                context,
                context.getString(R.string.tod_error_form_unavailable),
                onRerun = { if (error != null) onNext(fresh = true) else initTod(fresh = true) },
                onCancel = onCancel
            )
        }
    }

    /**
     * Tries each event type in turn and runs the first match; later casts are reached only if that
     * handler returns null. An unmatched event does nothing.
     */
    internal fun onEvent(event: TodSearchUiEvent) {
        (event as? DateAdded)?.let { addDate(it.date) }
            ?: (event as? DateDeleted)?.let { removeDate(it.date) }
            ?: (event as? DateEdited)?.let { editDate(it.old, it.new) }
            ?: (event as? PassengersChanged)?.let { setPassengers(it.value) }
            ?: (event as? QuoteSelected)?.let { selectQuote(it.quote.quoteId, it.quote.requestedTime.time) }
            ?: (event as? RecapClick)?.let { toPreviousStep() }
            ?: (event as? TimeSelected)?.let { setTime(it.time) }
            ?: (event as? BookableTimesheetTimeSelected)?.apply { selectBookableTimesheetTime(timeId, time) }
            ?: (event as? BearingReset)?.let { resetBearing() }
            ?: (event as? MapReady)?.let { onMapReady(it.mapKit) }
            ?: (event as? Next)?.let { onNext(false) }
    }

    /**
     * FLEXIBLE and VIRTUAL open the point search screen. Every other type, PMR and null included,
     * asks getPoi for an address on the main dispatcher and selects the result; without getPoi
     * nothing happens.
     */
    internal fun onSearchPoi(context: Context, navController: NavController) {
        when (todType) {
            TodType.FLEXIBLE,
            TodType.VIRTUAL -> searchPoint(navController)
            else -> {
                getPoi?.run {
                    viewModelScope.launch(Dispatchers.Main) {
                        selectPoi(this@run.invoke(context, poiType = PoiType.ADDRESS))
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a type. Zone or stop markers are cleared before navigating, and only a
     * Bundle result reaches SearchPointResultHandler.
     */
    private fun searchPoint(navController: NavController) {
        val todType = todType ?: return
        clearMapMarkers()
        navController.navigate(TodSearchPointFragment.newInstance(todType)) {
            requestKey = "searchRequestKey"
            result { value -> (value as? Bundle)?.let { SearchPointResultHandler(this@TodSearchViewModel)(it) } }
        }
    }

    /**
     * Null when there is no direction argument, no line in the state, or no matching direction.
     */
    private fun directionOfLine(): Direction? = lineDirection
        ?.let { directionType -> state.value.line?.getDirection(directionType) }

    /**
     * Appends to the list already stored under the Poi id, so repeated calls build up all the
     * markers of one point.
     */
    internal fun LinkedHashMap<String, MutableList<Marker>>.addMarker(poi: Poi, marker: Marker) {
        if (get(poi.id) == null) {
            put(poi.id, mutableListOf(marker))
        } else {
            get(poi.id)?.add(marker)
        }
    }

    companion object {

        /**
         * Pixel margin kept around fitted bounds.
         */
        const val CAMERA_UPDATE_PADDING: Int = 64

        /**
         * The background circle at z 2 sits under the foreground circle at z 3.
         */
        private const val zIndexMarkerBackgroundOrAlone = 2f

        private const val zIndexMarkerForeground = 3f

        /**
         * Zoom used once after a point is chosen from search.
         */
        const val CAMERA_UPDATE_ZOOM_TO_POI_FROM_SEARCH: Float = 14f

        /**
         * Closer zoom used when centring on the user's position.
         */
        const val CAMERA_UPDATE_ZOOM_TO_USER_POS: Float = 17f
    }
}
