/*
 * Wraps Google's marker, polyline, polygon, circle and tile overlay objects behind the app's map
 * interfaces. Each wrapper holds only its delegate. Every property reads from or writes to the
 * Google object, converting coordinates and pattern items along the way, so no values are cached.
 * Instances come only from the static wrap factories, which return the interface type, and
 * GoogleMarker.unwrap goes back the other way. Equality and hash codes follow the delegate, so a
 * fresh wrapper of a clicked marker finds the entry stored earlier in a set or map.
 */
package com.calberio.maps.google.model

import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.Circle
import com.calberio.maps.model.Dash
import com.calberio.maps.model.Dot
import com.calberio.maps.model.Gap
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.PatternItem
import com.calberio.maps.model.Polygon
import com.calberio.maps.model.Polyline
import com.calberio.maps.model.TileOverlay

/**
 * The app's map objects backed by Google's. Two wrappers of one Google object are equal.
 */
class GoogleMarker private constructor(val delegate: com.google.android.gms.maps.model.Marker) : Marker {
    override val id: String get() = delegate.id
    /**
     * Each read converts the current Google position to a new app LatLng; writes go straight to
     * the Google marker.
     */
    override var position: LatLng
        get() = delegate.position.toModel()
        set(value) { delegate.position = value.toGoogle() }
    /**
     * The tag is stored on the Google marker, so it stays attached when the same marker is wrapped
     * again later.
     */
    override var tag: Any?
        get() = delegate.tag
        set(value) { delegate.tag = value }
    override var title: String?
        get() = delegate.title
        set(value) { delegate.title = value }
    override var snippet: String?
        get() = delegate.snippet
        set(value) { delegate.snippet = value }
    override var rotation: Float
        get() = delegate.rotation
        set(value) { delegate.rotation = value }
    override var alpha: Float
        get() = delegate.alpha
        set(value) { delegate.alpha = value }
    override var zIndex: Float
        get() = delegate.zIndex
        set(value) { delegate.zIndex = value }
    override var isVisible: Boolean
        get() = delegate.isVisible
        set(value) { delegate.isVisible = value }

    /**
     * A null icon is passed through to Google as null.
     */
    override fun setIcon(icon: BitmapDescriptor?) = delegate.setIcon(icon?.toGoogle())
    /**
     * u and v are fractions of the icon's width and height; (0.5, 1) puts the icon's bottom centre
     * on the position.
     */
    override fun setAnchor(u: Float, v: Float) = delegate.setAnchor(u, v)
    override fun showInfoWindow() = delegate.showInfoWindow()
    override fun hideInfoWindow() = delegate.hideInfoWindow()
    override fun remove() = delegate.remove()

    override fun equals(other: Any?) = other is GoogleMarker && other.delegate == delegate
    /**
     * Hashes the delegate, which keeps it consistent with equals above.
     */
    override fun hashCode() = delegate.hashCode()

    companion object {
        @JvmStatic
        fun wrap(marker: com.google.android.gms.maps.model.Marker): Marker = GoogleMarker(marker)

        @JvmStatic
        fun unwrap(marker: Marker): com.google.android.gms.maps.model.Marker = (marker as GoogleMarker).delegate
    }
}

/**
 * Dash and Gap keep their length; any other Google item, such as a dot, becomes a Dot.
 */
private fun com.google.android.gms.maps.model.PatternItem.toModel(): PatternItem = when (this) {
    is com.google.android.gms.maps.model.Dash -> Dash(length)
    is com.google.android.gms.maps.model.Gap -> Gap(length)
    else -> Dot()
}

class GooglePolyline private constructor(val delegate: com.google.android.gms.maps.model.Polyline) : Polyline {
    override val id: String get() = delegate.id
    /**
     * Each read builds a new converted list, so editing that list does not change the line; assign
     * a new list to redraw it.
     */
    override var points: List<LatLng>
        get() = delegate.points.toModel()
        set(value) { delegate.points = value.toGoogle() }
    override var tag: Any?
        get() = delegate.tag
        set(value) { delegate.tag = value }
    override var color: Int
        get() = delegate.color
        set(value) { delegate.color = value }
    override var width: Float
        get() = delegate.width
        set(value) { delegate.width = value }
    override var zIndex: Float
        get() = delegate.zIndex
        set(value) { delegate.zIndex = value }
    override var isVisible: Boolean
        get() = delegate.isVisible
        set(value) { delegate.isVisible = value }
    /**
     * Null in either direction means no pattern. Items are converted one by one, so [Dash(20),
     * Gap(10)] maps to Google's Dash and Gap with the same lengths.
     */
    override var pattern: List<PatternItem>?
        get() = delegate.pattern?.map { it.toModel() }
        set(value) { delegate.pattern = value?.map { it.toGoogle() } }

    override fun remove() = delegate.remove()
    override fun equals(other: Any?) = other is GooglePolyline && other.delegate == delegate
    override fun hashCode() = delegate.hashCode()

    companion object {
        @JvmStatic
        fun wrap(polyline: com.google.android.gms.maps.model.Polyline): Polyline = GooglePolyline(polyline)
    }
}

class GooglePolygon private constructor(val delegate: com.google.android.gms.maps.model.Polygon) : Polygon {
    override val id: String get() = delegate.id
    /**
     * Copied on every read, like the polyline's points.
     */
    override var points: List<LatLng>
        get() = delegate.points.toModel()
        set(value) { delegate.points = value.toGoogle() }
    override var tag: Any?
        get() = delegate.tag
        set(value) { delegate.tag = value }
    override var strokeColor: Int
        get() = delegate.strokeColor
        set(value) { delegate.strokeColor = value }
    override var fillColor: Int
        get() = delegate.fillColor
        set(value) { delegate.fillColor = value }
    override var zIndex: Float
        get() = delegate.zIndex
        set(value) { delegate.zIndex = value }
    override var isVisible: Boolean
        get() = delegate.isVisible
        set(value) { delegate.isVisible = value }

    override fun remove() = delegate.remove()
    override fun equals(other: Any?) = other is GooglePolygon && other.delegate == delegate
    override fun hashCode() = delegate.hashCode()

    companion object {
        @JvmStatic
        fun wrap(polygon: com.google.android.gms.maps.model.Polygon): Polygon = GooglePolygon(polygon)
    }
}

/**
 * Circle properties go straight to Google; the center is converted on each read and write.
 */
class GoogleCircle private constructor(val delegate: com.google.android.gms.maps.model.Circle) : Circle {
    override val id: String get() = delegate.id
    override var center: LatLng
        get() = delegate.center.toModel()
        set(value) { delegate.center = value.toGoogle() }
    /**
     * The radius is in metres, read and written straight through.
     */
    override var radius: Double
        get() = delegate.radius
        set(value) { delegate.radius = value }
    override var tag: Any?
        get() = delegate.tag
        set(value) { delegate.tag = value }
    override var strokeColor: Int
        get() = delegate.strokeColor
        set(value) { delegate.strokeColor = value }
    override var fillColor: Int
        get() = delegate.fillColor
        set(value) { delegate.fillColor = value }
    override var zIndex: Float
        get() = delegate.zIndex
        set(value) { delegate.zIndex = value }
    override var isVisible: Boolean
        get() = delegate.isVisible
        set(value) { delegate.isVisible = value }

    override fun remove() = delegate.remove()
    override fun equals(other: Any?) = other is GoogleCircle && other.delegate == delegate
    override fun hashCode() = delegate.hashCode()

    companion object {
        @JvmStatic
        fun wrap(circle: com.google.android.gms.maps.model.Circle): Circle = GoogleCircle(circle)
    }
}

/**
 * The only wrapper with a nullable delegate. With null, id is empty, isVisible reads false and
 * zIndex reads 0, while every setter, clearTileCache and remove do nothing.
 */
class GoogleTileOverlay private constructor(val delegate: com.google.android.gms.maps.model.TileOverlay?) : TileOverlay {
    override val id: String get() = delegate?.id.orEmpty()
    override var isVisible: Boolean
        get() = delegate?.isVisible ?: false
        set(value) { delegate?.isVisible = value }
    override var zIndex: Float
        get() = delegate?.zIndex ?: 0f
        set(value) { delegate?.zIndex = value }

    override fun clearTileCache() { delegate?.clearTileCache() }
    override fun remove() { delegate?.remove() }

    companion object {
        @JvmStatic
        fun wrap(overlay: com.google.android.gms.maps.model.TileOverlay?): TileOverlay = GoogleTileOverlay(overlay)
    }
}
