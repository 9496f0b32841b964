/*
 * Keeps the map in a StateFlow that onMapReady fills. The suspending camera and marker calls wait
 * for it through whenMapIsReady, while the overloads that take a map act on it at once. Icons
 * follow one path: a string key built from kind, inputs and size, a lookup in the shared bitmap
 * cache, drawing or downloading on a miss, then a BitmapDescriptor. Downloaded and label icons
 * arrive later through callbacks, and their key stays in a stack set while pending, so a second
 * request launches nothing. onCleared cancels pending work and empties every cache and list.
 */
package com.calberio.core.util.map

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.BaseInterpolator
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.calberio.core.R
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.log.Timber
import com.calberio.maps.CameraUpdateFactory
import com.calberio.maps.MapKit
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.BitmapDescriptorFactory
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
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.sharedextensions.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.util.Collections

/**
 * The [IMapKitViewModelDelegate] that view models showing a map are composed with: it holds the
 * map once the view gives it ([onMapReady]), moves its camera, and draws the marker icons (mode,
 * point of interest, operator logo, downloaded picture), keeping each bitmap once per icon and size.
 */
open class MapKitViewModelDelegate(
    val context: Context,
    override val locationClient: FusedLocationClient,
) : IMapKitViewModelDelegate {

    /** The size (px) of a marker icon. */
    val markerSize: Int = context.resources.getDimensionPixelSize(R.dimen.core_map_marker_size)

    /**
     * Starts null and is set by onMapReady; whenMapIsReady suspends on it until then.
     */
    private val mapState = MutableStateFlow<MapKit?>(null)

    /** The map, once the view has given it. */
    val map: MapKit? get() = mapState.value

    /**
     * Runs the downloads on the main thread; SupervisorJob keeps one failed download from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Synchronized because labelBitmap runs on Dispatchers.Default and writes mode icons here
     * through modeBitmap, while main-thread code reads and writes the same map.
     */
    private val bitmaps: MutableMap<String, Bitmap> = Collections.synchronizedMap(HashMap<String, Bitmap>())

    /**
     * Read and then cleared together by resetCurrentZoomLevel; this class never sets them to a
     * value.
     */
    override var savedZoomLevel: Float? = null
    override var savedPosition: LatLng? = null
    override val circles: MutableList<Circle> = mutableListOf()
    override var polygons: MutableList<Polygon> = mutableListOf()
    override var polyline: MutableList<Polyline> = mutableListOf()
    override var hasLocation: Boolean = false
    /**
     * Set to true before every camera change made here; this class never sets it back to false.
     */
    override var mapMovedByApi: Boolean = false
    /**
     * Holds the keys of URL and label icons still being made; operatorIconsStack does the same for
     * operator logos.
     */
    override val customIconsStack: MutableSet<String> = mutableSetOf()
    override val operatorIconsStack: MutableSet<String> = mutableSetOf()

    @Deprecated("Do not get map instance from this. Use whenMapIsReady once to get it.")
    override val doNotUseThisMap: MapKit? get() = map

    /**
     * Emitting the map resumes every coroutine suspended in whenMapIsReady.
     */
    override fun onMapReady(map: MapKit) {
        mapState.value = map
    }

    override fun MapKit.setOptions() {
        uiSettings?.isMapToolbarEnabled = false
    }

    override fun resetCurrentZoomLevel() {
        val map = map ?: return
        // There are four cases. Position and zoom together move to both; position alone keeps the
        // zoom; zoom alone keeps the centre; neither moves nothing. Both values are cleared
        // afterwards, so a second call does nothing. This move does not set mapMovedByApi.
        savedPosition?.let { position ->
            map.moveCamera(
                savedZoomLevel?.let { CameraUpdateFactory.newLatLngZoom(position, it) } ?: CameraUpdateFactory.newLatLng(position)
            )
        } ?: savedZoomLevel?.let { map.moveCamera(CameraUpdateFactory.zoomTo(it)) }
        savedPosition = null
        savedZoomLevel = null
    }

    /**
     * Cancelling the scope stops pending downloads before their callbacks run; afterwards map is
     * null and every cache is empty.
     */
    override fun onCleared() {
        scope.cancel()
        mapState.value = null
        circles.clear()
        polygons.clear()
        polyline.clear()
        customIconsStack.clear()
        operatorIconsStack.clear()
        bitmaps.clear()
    }

    /**
     * Uses the current map at once, or else suspends until onMapReady sets one; after onCleared it
     * waits again for a new map.
     */
    override suspend fun <R> whenMapIsReady(block: suspend (MapKit) -> R): R =
        block(map ?: mapState.filterNotNull().first())

    override suspend fun setMapPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): Unit =
        whenMapIsReady { setMapPadding(it, paddingLeft, paddingTop, paddingRight, paddingBottom) }

    override suspend fun moveMapTo(latLng: LatLng, zoom: Float?): Unit = whenMapIsReady { moveMapTo(it, latLng, zoom) }

    override suspend fun animateMapTo(latLng: LatLng, zoom: Float?): Unit = whenMapIsReady { animateMapTo(it, latLng, zoom) }

    /**
     * The only camera change here that also sets bearing and tilt.
     */
    override suspend fun animateMapTo(latLng: LatLng, zoom: Float, bearing: Float, tilt: Float): Unit = whenMapIsReady {
        mapMovedByApi = true
        it.animateCamera(CameraUpdateFactory.newTilt(latLng, zoom, tilt, bearing))
    }

    override suspend fun moveMapTo(latLngBounds: LatLngBounds, padding: Int): Unit =
        whenMapIsReady { moveMapTo(it, latLngBounds, padding) }

    override suspend fun animateMapTo(latLngBounds: LatLngBounds, padding: Int): Unit =
        whenMapIsReady { animateMapTo(it, latLngBounds, padding) }

    /**
     * Waits for the map like the calls above; the result is whatever the map returns and may be
     * null.
     */
    override suspend fun addMarker(markerOptions: MarkerOptions): Marker? = whenMapIsReady { it.addMarker(markerOptions) }

    /**
     * The overloads that take a map do nothing when it is null and run at once, without waiting.
     */
    override fun moveMapTo(map: MapKit?, latLng: LatLng, zoom: Float?) {
        map ?: return
        mapMovedByApi = true
        map.moveCamera(zoom?.let { CameraUpdateFactory.newLatLngZoom(latLng, it) } ?: CameraUpdateFactory.newLatLng(latLng))
    }

    override fun animateMapTo(map: MapKit?, latLng: LatLng, zoom: Float?) {
        map ?: return
        mapMovedByApi = true
        map.animateCamera(zoom?.let { CameraUpdateFactory.newLatLngZoom(latLng, it) } ?: CameraUpdateFactory.newLatLng(latLng))
    }

    override fun moveMapTo(map: MapKit?, latLngBounds: LatLngBounds, padding: Int) {
        map ?: return
        mapMovedByApi = true
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding))
    }

    override fun animateMapTo(map: MapKit, latLngBounds: LatLngBounds, padding: Int) {
        mapMovedByApi = true
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding))
    }

    override fun setMapPadding(map: MapKit?, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        map?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    // Icons

    private fun circleBitmap(key: String, size: Int, cache: Boolean, drawable: () -> Drawable?): Bitmap? {
        // With cache off, the key is ignored and a new bitmap is drawn on every call.
        if (cache) bitmaps[key]?.let { return it }
        // The drawable is rasterised to a size × size square. A missing drawable gives null, which
        // callers turn into the default marker.
        val bitmap = drawable()?.toBitmap(size, size, true) ?: return null
        if (cache) bitmaps[key] = bitmap
        return bitmap
    }

    private fun resourceBitmap(iconSize: Int?, iconRes: Int, colorRes: Int?, cache: Boolean, borderless: Boolean): Bitmap? {
        val size = iconSize ?: markerSize
        // E.g. icon resource R, colour C, bordered, size 48 gives the key "res:R:C:false:48";
        // changing any of these draws and caches a separate bitmap.
        return circleBitmap("res:$iconRes:$colorRes:$borderless:$size", size, cache) {
            // Borderless or uncoloured icons use the plain drawable, mutated so that tinting it
            // does not change other users of the same resource. Otherwise getDrawableCircle draws
            // the icon on a circle of the colour.
            if (borderless || colorRes == null) {
                ContextCompat.getDrawable(context, iconRes)?.mutate()?.also { drawable ->
                    colorRes?.let { drawable.setTint(ContextCompat.getColor(context, it)) }
                }
            } else {
                getDrawableCircle(context, iconRes, ContextCompat.getColor(context, colorRes))
            }
        }
    }

    /**
     * A null bitmap falls back to the default marker, so these descriptors are never null.
     */
    private fun Bitmap?.descriptor(): BitmapDescriptor =
        this?.let { BitmapDescriptorFactory.fromBitmap(it) } ?: BitmapDescriptorFactory.defaultMarker()

    override fun getBitmapDescriptor(iconSize: Int?, iconRes: Int, colorRes: Int): BitmapDescriptor =
        resourceBitmap(iconSize, iconRes, colorRes, cache = true, borderless = false).descriptor()

    override fun getBitmapDescriptorNoBitmapCache(iconSize: Int?, iconRes: Int, colorRes: Int?): BitmapDescriptor =
        resourceBitmap(iconSize, iconRes, colorRes, cache = false, borderless = false).descriptor()

    override fun getBorderlessBitmapDescriptor(iconSize: Int?, iconRes: Int, colorRes: Int?): BitmapDescriptor =
        resourceBitmap(iconSize, iconRes, colorRes, cache = true, borderless = true).descriptor()

    private fun modeBitmap(mode: Modes, size: Int): Bitmap? =
        circleBitmap("mode:$mode:$size", size, true) { mode.getDrawableCircle(context) }

    override fun getBitmapDescriptor(mode: Modes, iconSize: Int?): BitmapDescriptor =
        modeBitmap(mode, iconSize ?: markerSize).descriptor()

    /**
     * The key holds the subcategory and the name, so each pair is cached on its own; the bitmap is
     * made from core_map_poi_marker.
     */
    private fun poiBitmap(poi: PointOfInterestSubCategory, size: Int, name: String?): Bitmap? =
        circleBitmap("poi:$poi:$name:$size", size, true) {
            ContextCompat.getDrawable(context, R.drawable.core_map_poi_marker)
        }

    override fun getBitmapDescriptor(poi: PointOfInterestSubCategory, iconSize: Int?, name: String?): BitmapDescriptor =
        poiBitmap(poi, iconSize ?: markerSize, name).descriptor()

    /** Loads a picture once: [onLoaded] gets it (null when it failed); the key stays in [stack] meanwhile. */
    private fun download(url: String?, key: String, size: Int, stack: MutableSet<String>, onLoaded: (Bitmap?) -> Unit) {
        // A null URL, or a key that is already pending, returns at once, and that call's onLoaded
        // is never called.
        if (url == null || !stack.add(key)) return
        scope.launch {
            // allowHardware(false) gives a software bitmap that can be drawn on a canvas. A failed
            // or unsuccessful load gives null and is logged only when it throws.
            val drawable = runCatching {
                (Coil.imageLoader(context).execute(ImageRequest.Builder(context).data(url).allowHardware(false).build()) as? SuccessResult)?.drawable
            }.onFailure { Timber.w(it, "Could not load the icon $url") }.getOrNull()
            // Scaling to size × size runs off the main thread; the steps after it resume on the
            // scope's main thread.
            val bitmap = drawable?.let { withContext(Dispatchers.Default) { it.toBitmap(size, size, true) } }
            // The key leaves the stack even on failure, so a later call tries again; only a real
            // bitmap is cached.
            stack.remove(key)
            if (bitmap != null) bitmaps[key] = bitmap
            onLoaded(bitmap)
        }
    }

    private fun brandKey(brand: AppNetwork.Operator, brandInPinIcon: Boolean, size: Int) = "brand:${brand.id}:$brandInPinIcon:$size"

    /**
     * E.g. size 48 draws a circle of radius 24 in the brand's primary colour, then a white circle
     * of radius 20.16 over it, leaving a coloured ring. The logo is scaled to 30 × 30 and drawn at
     * inset 9.
     */
    private fun pinned(logo: Bitmap, brand: AppNetwork.Operator, size: Int): Bitmap {
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = brand.primaryColor.parseColor(Color.WHITE) }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(size / 2f, size / 2f, size * 0.42f, paint)
        val inset = (size * 0.2f).toInt()
        canvas.drawBitmap(Bitmap.createScaledBitmap(logo, size - 2 * inset, size - 2 * inset, true), inset.toFloat(), inset.toFloat(), null)
        return output
    }

    override fun getBitmapDescriptor(
        brand: AppNetwork.Operator,
        brandInPinIcon: Boolean,
        iconSize: Int?,
        onBitmapRetrieved: (String, BitmapDescriptor?) -> Unit,
    ): BitmapDescriptor? {
        val size = iconSize ?: markerSize
        val key = brandKey(brand, brandInPinIcon, size)
        // A hit returns the finished icon at once. A miss returns null now and later delivers the
        // icon, or null on failure, through onBitmapRetrieved with the operator's id.
        bitmaps[key]?.let { return BitmapDescriptorFactory.fromBitmap(it) }
        download(brand.logoUrl, key, size, operatorIconsStack) { logo ->
            val icon = logo?.let { if (brandInPinIcon) pinned(it, brand, size) else it }
            // download has already cached the raw logo under this key; this replaces it with the
            // pinned version when one is drawn.
            icon?.let { bitmaps[key] = it }
            onBitmapRetrieved(brand.id, icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
        }
        return null
    }

    override fun getBitmapDescriptor(
        url: String,
        iconSize: Int?,
        onBitmapRetrieved: (String, BitmapDescriptor) -> Unit,
    ): BitmapDescriptor {
        val size = iconSize ?: markerSize
        val key = "url:$url:$size"
        // A miss returns the default marker at once. onBitmapRetrieved runs only when the download
        // succeeds, so after a failure the marker keeps the default icon.
        bitmaps[key]?.let { return BitmapDescriptorFactory.fromBitmap(it) }
        download(url, key, size, customIconsStack) { bitmap ->
            bitmap?.let { onBitmapRetrieved(url, BitmapDescriptorFactory.fromBitmap(it)) }
        }
        return BitmapDescriptorFactory.defaultMarker()
    }

    /** The mode icons side by side, then the name, underlined by the colours of the lines. */
    private fun labelBitmap(name: String, modes: List<Modes>, lines: List<Line>): Bitmap {
        // E.g. marker size 40, two modes, text 100 px wide and three lines give padding 10, text
        // size 24, width 2×40+20+100 = 200, height 40+5, and three bands of about 66.7 px.
        val size = markerSize
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = size * 0.6f
        }
        val textWidth = textPaint.measureText(name).toInt()
        val padding = size / 4
        val band = if (lines.isEmpty()) 0 else size / 8
        val width = modes.size * size + padding * 2 + textWidth
        // coerceAtLeast(1) keeps createBitmap from getting a zero width.
        val output = Bitmap.createBitmap(width.coerceAtLeast(1), size + band, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The white pill covers only the top size rows; the band below stays transparent except
        // for the line colours.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), size.toFloat(), size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
        modes.forEachIndexed { index, mode ->
            modeBitmap(mode, size)?.let { canvas.drawBitmap(it, (index * size).toFloat(), 0f, null) }
        }
        // The text starts after the mode icons plus one padding, with its baseline at 70% of the
        // pill's height.
        canvas.drawText(name, (modes.size * size + padding).toFloat(), size * 0.7f, textPaint)
        if (band > 0) {
            val bandWidth = width.toFloat() / lines.size
            lines.forEachIndexed { index, line ->
                val paint = Paint().apply { color = line.color.parseColor(Color.GRAY) }
                canvas.drawRect(index * bandWidth, size.toFloat(), (index + 1) * bandWidth, (size + band).toFloat(), paint)
            }
        }
        return output
    }

    override fun getBitmapDescriptor(
        id: String,
        name: String,
        modes: List<Modes>,
        lines: List<Line>,
        scope: CoroutineScope,
        onBitmapRetrieved: (String, BitmapDescriptor) -> Unit,
    ): BitmapDescriptor? {
        // Cached by id alone: later calls with the same id get the first drawing, whatever name,
        // modes or lines they pass.
        val key = "label:$id"
        bitmaps[key]?.let { return BitmapDescriptorFactory.fromBitmap(it) }
        // A duplicate call made while the label is being drawn returns null, and its callback
        // never runs.
        if (!customIconsStack.add(key)) return null
        // Drawn in the caller's scope on Dispatchers.Default, so cancelling that scope cancels the
        // drawing.
        scope.launch {
            val bitmap = withContext(Dispatchers.Default) { labelBitmap(name, modes, lines) }
            customIconsStack.remove(key)
            bitmaps[key] = bitmap
            onBitmapRetrieved(id, BitmapDescriptorFactory.fromBitmap(bitmap))
        }
        return null
    }

    // Size animations: the icon is redrawn at each step, scaled by the animated factor.

    private fun animate(
        marker: Marker?,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
        icon: () -> Bitmap?,
    ) {
        // A null marker or a missing icon leaves the marker untouched.
        marker ?: return
        val bitmap = icon() ?: return
        ValueAnimator.ofFloat(fromToValues.first, fromToValues.second).apply {
            this.duration = duration.toLong()
            this.interpolator = interpolator
            // Each step scales the original bitmap, not the previous frame, e.g. a 48 px icon at
            // factor 1.5 becomes 72 × 72. The 1 px minimum keeps a factor of 0 valid.
            addUpdateListener { animator ->
                val factor = animator.animatedValue as Float
                val width = (bitmap.width * factor).toInt().coerceAtLeast(1)
                val height = (bitmap.height * factor).toInt().coerceAtLeast(1)
                // If setting the icon throws, the animator is cancelled and no further frames are
                // tried.
                runCatching { marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true))) }
                    .onFailure { cancel() }
            }
            start()
        }
    }

    /**
     * Animates only when getBitmapDescriptor(url) has already cached the icon at this same
     * iconSize; otherwise nothing happens.
     */
    override fun animateMarkerItemSize(
        url: String,
        iconSize: Int,
        marker: Marker?,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) { bitmaps["url:$url:$iconSize"] }

    override fun animateMarkerItemSize(
        brand: AppNetwork.Operator,
        brandInPinIcon: Boolean,
        counter: Int?,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) {
        // Reads the cached operator icon for these inputs and adds the counter bubble when counter
        // is not null.
        bitmaps[brandKey(brand, brandInPinIcon, iconSize)]?.let { icon -> counter?.let { withCounter(icon, it) } ?: icon }
    }

    /**
     * Redraws the label without line bands, because no lines are passed.
     */
    override fun animateMarkerItemSize(
        modes: List<Modes>,
        name: String,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) { labelBitmap(name, modes, emptyList()) }

    override fun animateMarkerItemSize(
        iconSize: Int,
        iconRes: Int,
        colorRes: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) {
        resourceBitmap(iconSize, iconRes, colorRes, cache = true, borderless = false)
    }

    override fun animateMarkerItemSize(
        poi: PointOfInterestSubCategory,
        name: String,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) { poiBitmap(poi, iconSize, name) }

    override fun animateMarkerItemSize(
        mode: Modes,
        iconSize: Int,
        marker: Marker,
        fromToValues: Pair<Float, Float>,
        duration: Int,
        interpolator: BaseInterpolator,
    ): Unit = animate(marker, fromToValues, duration, interpolator) { modeBitmap(mode, iconSize) }

    /** The icon with a bubble holding [counter] on its top right corner. */
    private fun withCounter(icon: Bitmap, counter: Int): Bitmap {
        // Draws on a mutable copy, so the cached icon itself is never changed.
        val output = icon.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(output)
        // E.g. a 48 px icon gives radius 12, a red bubble centred at (36, 12), and white text of
        // size 14.4 with its baseline at 16.8.
        val radius = output.width / 4f
        canvas.drawCircle(output.width - radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED })
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = radius * 1.2f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(counter.toString(), output.width - radius, radius * 1.4f, textPaint)
        return output
    }

    override fun addCounterBadgeToMarker(brand: AppNetwork.Operator, counter: Int, iconSize: Int, marker: Marker) {
        // Uses the pinned operator icon cached at this size, or else the borderless POI marker
        // drawable; with neither, the marker is left as it is.
        val icon = bitmaps[brandKey(brand, true, iconSize)]
            ?: resourceBitmap(iconSize, R.drawable.core_map_poi_marker, null, cache = true, borderless = true)
            ?: return
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(withCounter(icon, counter)))
    }
}

/** The map delegate, a new one for each view model that is given it. */
val mapKitViewModelDelegateModule = module {
    // factory, not single: each view model gets its own delegate, map and caches, and its
    // onCleared touches no other.
    factory { MapKitViewModelDelegate(androidContext(), get()) }
}
