/*
 * Maps each provider-independent model type to its Google Maps SDK counterpart through one
 * extension function per type, plus GoogleCameraPosition for the way back. The converters call one
 * another: polyline options convert their pattern items and caps, a custom cap converts its bitmap
 * descriptor, and map options convert their camera. Every call builds new Google objects; nothing
 * is cached or shared.
 */
package com.calberio.maps.google.model

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.calberio.maps.MapOptions
import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.ButtCap
import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.Cap
import com.calberio.maps.model.CustomCap
import com.calberio.maps.model.Dash
import com.calberio.maps.model.Dot
import com.calberio.maps.model.Gap
import com.calberio.maps.model.MapStyleOptions
import com.calberio.maps.model.MapType
import com.calberio.maps.model.PatternItem
import com.calberio.maps.model.PolygonOptions
import com.calberio.maps.model.PolylineOptions
import com.calberio.maps.model.RoundCap
import com.calberio.maps.model.SquareCap
import com.calberio.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/**
 * Conversions of the app's map options to Google's. Bitmap descriptors are made by Google's factory,
 * which needs the maps SDK to be initialised (a map shown).
 */
fun BitmapDescriptor.toGoogle(): com.google.android.gms.maps.model.BitmapDescriptor = when (this) {
    is BitmapDescriptor.FromBitmap -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
    is BitmapDescriptor.FromResource -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId)
    is BitmapDescriptor.DefaultMarker -> hue?.let { com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(it) }
        ?: com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker()
}

/**
 * Arguments follow Google's constructor order: target, zoom, tilt, bearing.
 */
fun CameraPosition.toGoogle(): com.google.android.gms.maps.model.CameraPosition =
    com.google.android.gms.maps.model.CameraPosition(target.toGoogle(), zoom, tilt, bearing)

/**
 * An exhaustive when over the sealed Cap, so a new Cap subclass will not compile until it gets a
 * branch here.
 */
fun Cap.toGoogle(): com.google.android.gms.maps.model.Cap = when (this) {
    is ButtCap -> com.google.android.gms.maps.model.ButtCap()
    is RoundCap -> com.google.android.gms.maps.model.RoundCap()
    is SquareCap -> com.google.android.gms.maps.model.SquareCap()
    is CustomCap -> com.google.android.gms.maps.model.CustomCap(bitmapDescriptor.toGoogle(), refWidth)
}

fun PatternItem.toGoogle(): com.google.android.gms.maps.model.PatternItem = when (this) {
    is Dash -> com.google.android.gms.maps.model.Dash(length)
    is Gap -> com.google.android.gms.maps.model.Gap(length)
    is Dot -> com.google.android.gms.maps.model.Dot()
}

/**
 * A null pattern stays null instead of becoming an empty list; caps are always set because the
 * model defaults both to ButtCap.
 */
fun PolylineOptions.toGoogle(): com.google.android.gms.maps.model.PolylineOptions =
    com.google.android.gms.maps.model.PolylineOptions()
        .addAll(points.toGoogle())
        .color(color)
        .width(width)
        .zIndex(zIndex)
        .visible(isVisible)
        .geodesic(isGeodesic)
        .clickable(isClickable)
        .pattern(pattern?.map { it.toGoogle() })
        .startCap(startCap.toGoogle())
        .endCap(endCap.toGoogle())
        .jointType(jointType)

fun PolygonOptions.toGoogle(): com.google.android.gms.maps.model.PolygonOptions {
    // Read into a local first: inside apply below, the receiver is the Google PolygonOptions,
    // whose own holes property would shadow the model's.
    val modelHoles = holes
    return com.google.android.gms.maps.model.PolygonOptions()
        .addAll(points.toGoogle())
        .apply { modelHoles.forEach { addHole(it.toGoogle()) } }
        .strokeColor(strokeColor)
        .strokeWidth(strokeWidth)
        .fillColor(fillColor)
        .zIndex(zIndex)
        .visible(isVisible)
        .geodesic(isGeodesic)
        .clickable(isClickable)
}

fun TileOverlayOptions.toGoogle(): com.google.android.gms.maps.model.TileOverlayOptions {
    // Locals so that the null check below smart-casts template for the anonymous provider, and
    // both values are captured as they are when the overlay options are built.
    val template = urlTemplate
    val size = tileSize
    return com.google.android.gms.maps.model.TileOverlayOptions()
        .zIndex(zIndex)
        .visible(isVisible)
        .transparency(transparency)
        .apply {
            // Without a template no tile provider is set. Each tile's URL substitutes the
            // coordinates, e.g. {z}/{x}/{y}.png with x = 3, y = 5, zoom = 4 gives 4/3/5.png; a
            // template that does not form a valid URL makes the URL constructor throw. The size is
            // used for both tile width and height.
            if (template != null) tileProvider(object : UrlTileProvider(size, size) {
                override fun getTileUrl(x: Int, y: Int, zoom: Int): URL =
                    URL(template.replace("{x}", "$x").replace("{y}", "$y").replace("{z}", "$zoom"))
            })
        }
}

fun MapStyleOptions.toGoogle(): com.google.android.gms.maps.model.MapStyleOptions =
    com.google.android.gms.maps.model.MapStyleOptions(json)

/**
 * Maps each MapType to GoogleMap's int constant; exhaustive, so a new enum value needs a branch
 * here.
 */
fun MapType.toGoogle(): Int = when (this) {
    MapType.NONE -> GoogleMap.MAP_TYPE_NONE
    MapType.NORMAL -> GoogleMap.MAP_TYPE_NORMAL
    MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
    MapType.TERRAIN -> GoogleMap.MAP_TYPE_TERRAIN
    MapType.HYBRID -> GoogleMap.MAP_TYPE_HYBRID
}

/**
 * Only settings that are non-null in MapOptions are applied; null ones leave the GoogleMapOptions
 * untouched.
 */
fun MapOptions.toGoogle(): GoogleMapOptions = GoogleMapOptions().also { options ->
    camera?.let { options.camera(it.toGoogle()) }
    liteMode?.let { options.liteMode(it) }
    zoomControlsEnabled?.let { options.zoomControlsEnabled(it) }
    mapToolbarEnabled?.let { options.mapToolbarEnabled(it) }
    compassEnabled?.let { options.compassEnabled(it) }
    rotateGesturesEnabled?.let { options.rotateGesturesEnabled(it) }
}

/**
 * Turns a Google camera position back into the model one, the reverse of CameraPosition.toGoogle.
 */
object GoogleCameraPosition {
    fun wrap(position: com.google.android.gms.maps.model.CameraPosition): CameraPosition =
        CameraPosition(position.target.toModel(), position.zoom, position.tilt, position.bearing)
}
