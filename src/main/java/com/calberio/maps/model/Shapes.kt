/*
 * Collects polyline, polygon, circle and tile overlay settings through chaining setters that
 * return the same instance; private setters keep every property except the points and holes lists
 * changeable only through them. The Google converters read these properties as they stand at
 * conversion time.
 */
package com.calberio.maps.model

/**
 * What a polyline, polygon or circle looks like, given to MapKit.addPolyline/addPolygon/addCircle.
 */
class PolylineOptions {
    /**
     * Public and mutable: add, add(vararg) and addAll append in order, duplicates are kept, and
     * callers may also edit the list directly.
     */
    val points: MutableList<LatLng> = mutableListOf()
    /**
     * Opaque black as an ARGB int; toInt() turns the unsigned literal into the matching negative
     * Int.
     */
    var color: Int = 0xff000000.toInt()
        private set
    var width: Float = 10f
        private set
    var zIndex: Float = 0f
        private set
    var isVisible: Boolean = true
        private set
    var isGeodesic: Boolean = false
        private set
    var isClickable: Boolean = false
        private set
    /**
     * Null means no pattern; the converter passes null through.
     */
    var pattern: List<PatternItem>? = null
        private set
    /**
     * Each options object gets its own ButtCap instances, so the converter always has caps to
     * convert.
     */
    var startCap: Cap = ButtCap()
        private set
    var endCap: Cap = ButtCap()
        private set
    /**
     * A JointType code, passed to Google unchanged.
     */
    var jointType: Int = JointType.DEFAULT
        private set

    fun add(point: LatLng) = apply { points.add(point) }
    fun add(vararg points: LatLng) = apply { this.points.addAll(points) }
    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun color(color: Int) = apply { this.color = color }
    fun width(width: Float) = apply { this.width = width }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun geodesic(geodesic: Boolean) = apply { isGeodesic = geodesic }
    fun clickable(clickable: Boolean) = apply { isClickable = clickable }
    fun pattern(pattern: List<PatternItem>?) = apply { this.pattern = pattern }
    fun startCap(cap: Cap) = apply { startCap = cap }
    fun endCap(cap: Cap) = apply { endCap = cap }
    fun jointType(type: Int) = apply { jointType = type }
}

class PolygonOptions {
    val points: MutableList<LatLng> = mutableListOf()
    /**
     * Each hole is a separate ring of points; addHole stores a copy via toList, so later changes
     * to the caller's collection do not reach it.
     */
    val holes: MutableList<List<LatLng>> = mutableListOf()
    var strokeColor: Int = 0xff000000.toInt()
        private set
    var strokeWidth: Float = 10f
        private set
    /**
     * 0 is an ARGB value with zero alpha, so polygons are unfilled until fillColor is set.
     */
    var fillColor: Int = 0
        private set
    var zIndex: Float = 0f
        private set
    var isVisible: Boolean = true
        private set
    var isGeodesic: Boolean = false
        private set
    var isClickable: Boolean = false
        private set

    fun add(point: LatLng) = apply { points.add(point) }
    fun add(vararg points: LatLng) = apply { this.points.addAll(points) }
    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun addHole(points: Iterable<LatLng>) = apply { holes.add(points.toList()) }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun geodesic(geodesic: Boolean) = apply { isGeodesic = geodesic }
    fun clickable(clickable: Boolean) = apply { isClickable = clickable }
}

class CircleOptions {
    /**
     * center stays null and radius 0 until set; the class itself never checks them.
     */
    var center: LatLng? = null
        private set
    var radius: Double = 0.0
        private set
    var strokeColor: Int = 0xff000000.toInt()
        private set
    var strokeWidth: Float = 10f
        private set
    var fillColor: Int = 0
        private set
    var zIndex: Float = 0f
        private set
    var isVisible: Boolean = true
        private set
    var isClickable: Boolean = false
        private set

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun clickable(clickable: Boolean) = apply { isClickable = clickable }
}

/**
 * A tile layer: urlTemplate holds {x}, {y} and {z}, replaced by the tile coordinates.
 */
class TileOverlayOptions {
    /**
     * Null until urlTemplate() is called; the converter then adds no tile provider.
     */
    var urlTemplate: String? = null
        private set
    /**
     * One edge length used for both tile width and height when converting.
     */
    var tileSize: Int = 256
        private set
    var zIndex: Float = 0f
        private set
    var isVisible: Boolean = true
        private set
    /**
     * Passed unchanged to Google's transparency.
     */
    var transparency: Float = 0f
        private set

    fun urlTemplate(template: String) = apply { urlTemplate = template }
    fun tileSize(size: Int) = apply { tileSize = size }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun transparency(transparency: Float) = apply { this.transparency = transparency }
}
