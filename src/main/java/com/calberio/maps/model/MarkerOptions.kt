/*
 * Collects a marker's settings through chaining setters; the properties have private setters, so
 * only those methods change them, each returning the same instance.
 */
package com.calberio.maps.model

/**
 * What a marker looks like and where it stands, given to MapKit.addMarker.
 */
class MarkerOptions {
    /**
     * Null until position() is called; the Google conversion then leaves the position unset.
     */
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    /**
     * Anchor fractions of the icon: (0.5, 1) puts the map point at the icon's bottom centre.
     */
    var anchorU: Float = 0.5f
        private set
    var anchorV: Float = 1f
        private set
    var infoWindowAnchorU: Float = 0.5f
        private set
    /**
     * (0.5, 0) places the info window anchor at the top centre of the icon.
     */
    var infoWindowAnchorV: Float = 0f
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var zIndex: Float = 0f
        private set
    var alpha: Float = 1f
        private set
    var rotation: Float = 0f
        private set
    var isVisible: Boolean = true
        private set
    var isFlat: Boolean = false
        private set
    var isDraggable: Boolean = false
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun infoWindowAnchor(u: Float, v: Float) = apply { infoWindowAnchorU = u; infoWindowAnchorV = v }
    fun title(title: String?) = apply { this.title = title }
    fun snippet(snippet: String?) = apply { this.snippet = snippet }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
    fun rotation(rotation: Float) = apply { this.rotation = rotation }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun flat(flat: Boolean) = apply { isFlat = flat }
    /**
     * Sets isFlat like flat() but returns Unit, so it cannot be chained.
     */
    fun setFlat(flat: Boolean) { isFlat = flat }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
}
