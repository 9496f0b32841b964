/*
 * Declares the handles returned for objects placed on a map. Each has a fixed string id, mutable
 * appearance properties and remove(); markers, polylines, polygons and circles also carry a tag
 * for any caller value, while TileOverlay has no tag but adds clearTileCache(). Markers alone take
 * a new icon, anchor and info window calls.
 */
package com.calberio.maps.model

/**
 * Objects on the map, as handed back by MapKit; each provider wraps its own.
 */
interface Marker {
    val id: String
    var position: LatLng
    var tag: Any?
    var title: String?
    var snippet: String?
    var rotation: Float
    var alpha: Float
    var zIndex: Float
    var isVisible: Boolean
    fun setIcon(icon: BitmapDescriptor?)
    fun setAnchor(u: Float, v: Float)
    fun showInfoWindow()
    fun hideInfoWindow()
    fun remove()
}

interface Polyline {
    val id: String
    var points: List<LatLng>
    var tag: Any?
    var color: Int
    var width: Float
    var zIndex: Float
    var isVisible: Boolean
    var pattern: List<PatternItem>?
    fun remove()
}

interface Polygon {
    val id: String
    var points: List<LatLng>
    var tag: Any?
    var strokeColor: Int
    var fillColor: Int
    var zIndex: Float
    var isVisible: Boolean
    fun remove()
}

interface Circle {
    val id: String
    var center: LatLng
    var radius: Double
    var tag: Any?
    var strokeColor: Int
    var fillColor: Int
    var zIndex: Float
    var isVisible: Boolean
    fun remove()
}

interface TileOverlay {
    val id: String
    var isVisible: Boolean
    var zIndex: Float
    fun clearTileCache()
    fun remove()
}
