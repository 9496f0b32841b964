/*
 * Defines the app's image descriptors for map markers and a factory that builds them, with hue
 * constants for the default marker.
 */
package com.calberio.maps.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * An image for a marker or a ground overlay, kept provider independent: the map kit turns it into
 * its own descriptor when the marker is added.
 */
sealed class BitmapDescriptor {
    class FromBitmap(val bitmap: Bitmap) : BitmapDescriptor()
    class FromResource(@DrawableRes val resourceId: Int) : BitmapDescriptor()
    /**
     * A null hue makes the Google conversion call defaultMarker() without a hue.
     */
    class DefaultMarker(val hue: Float?) : BitmapDescriptor()
}

object BitmapDescriptorFactory {
    const val HUE_RED = 0.0f
    const val HUE_ORANGE = 30.0f
    const val HUE_YELLOW = 60.0f
    const val HUE_GREEN = 120.0f
    const val HUE_CYAN = 180.0f
    const val HUE_AZURE = 210.0f
    const val HUE_BLUE = 240.0f
    const val HUE_VIOLET = 270.0f
    const val HUE_MAGENTA = 300.0f
    const val HUE_ROSE = 330.0f

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor.FromBitmap(image)

    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int): BitmapDescriptor = BitmapDescriptor.FromResource(resourceId)

    @JvmStatic
    fun defaultMarker(): BitmapDescriptor = BitmapDescriptor.DefaultMarker(null)

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor.DefaultMarker(hue)
}
