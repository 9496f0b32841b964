/*
 * Adapts Google's Projection and UiSettings to the app's interfaces. Each wrapper keeps nothing
 * but its Google delegate. Every read and write goes straight through, converting coordinates with
 * toGoogle and toModel where needed, so values always reflect the live map. The private
 * constructors leave wrap as the only way to get one, and wrap returns the interface type.
 */
package com.calberio.maps.google

import android.graphics.Point
import com.calberio.maps.Projection
import com.calberio.maps.UiSettings
import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds

internal class GoogleProjection private constructor(
    private val delegate: com.google.android.gms.maps.Projection
) : Projection {
    /**
     * Screen points are pixel positions within the map view.
     */
    override fun toScreenLocation(location: LatLng): Point = delegate.toScreenLocation(location.toGoogle())
    override fun fromScreenLocation(point: Point): LatLng = delegate.fromScreenLocation(point).toModel()
    /**
     * Converted anew on every read from the visible region's bounding box, so a read after a
     * camera move reflects the new view.
     */
    override val visibleBounds: LatLngBounds get() = delegate.visibleRegion.latLngBounds.toModel()

    companion object {
        fun wrap(delegate: com.google.android.gms.maps.Projection): Projection = GoogleProjection(delegate)
    }
}

internal class GoogleUiSettings private constructor(
    private val delegate: com.google.android.gms.maps.UiSettings
) : UiSettings {
    override var isCompassEnabled: Boolean
        get() = delegate.isCompassEnabled
        set(value) { delegate.isCompassEnabled = value }
    override var isRotateGesturesEnabled: Boolean
        get() = delegate.isRotateGesturesEnabled
        set(value) { delegate.isRotateGesturesEnabled = value }
    override var isZoomGesturesEnabled: Boolean
        get() = delegate.isZoomGesturesEnabled
        set(value) { delegate.isZoomGesturesEnabled = value }
    override var isScrollGesturesEnabled: Boolean
        get() = delegate.isScrollGesturesEnabled
        set(value) { delegate.isScrollGesturesEnabled = value }
    override var isTiltGesturesEnabled: Boolean
        get() = delegate.isTiltGesturesEnabled
        set(value) { delegate.isTiltGesturesEnabled = value }
    override var isZoomControlsEnabled: Boolean
        get() = delegate.isZoomControlsEnabled
        set(value) { delegate.isZoomControlsEnabled = value }
    override var isMyLocationButtonEnabled: Boolean
        get() = delegate.isMyLocationButtonEnabled
        set(value) { delegate.isMyLocationButtonEnabled = value }
    override var isMapToolbarEnabled: Boolean
        get() = delegate.isMapToolbarEnabled
        set(value) { delegate.isMapToolbarEnabled = value }

    /**
     * Sets all of Google's gesture flags at once; the individual properties read back the new
     * value afterwards.
     */
    override fun setAllGesturesEnabled(enabled: Boolean) = delegate.setAllGesturesEnabled(enabled)

    companion object {
        fun wrap(delegate: com.google.android.gms.maps.UiSettings): UiSettings = GoogleUiSettings(delegate)
    }
}
