/*
 * Logs the default display's size, pixel metrics, dpi values, orientation and density bucket at
 * info level, then builds map marker icons from drawables for Google Maps and for the
 * com.calberio.maps model. Both icon builders rasterize the drawable, scale it to a square whose
 * side is sizePx or, when that is null, the map_stop_points_marker_size dimension. If rasterizing
 * returns null, they fall back to loading the descriptor directly from the resource id.
 */
package com.`is`.android.tools

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.DrawableRes

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.calberio.log.Timber
import com.`is`.android.R
import com.`is`.android.sharedextensions.bitmapFromVectorDrawable
import com.`is`.android.sharedextensions.createScaledBitmap

fun Context.logInfoDevice() {
    // When the service is missing or not a WindowManager, the function returns and logs nothing.
    val windowManager = this
        .getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return

    val defaultDisplay = windowManager.defaultDisplay
    Timber.i("displayName  = %s", defaultDisplay.name)

    val size = Point()
    defaultDisplay.getSize(size)
    val width = size.x
    val height = size.y

    Timber.i("width        = $width")
    Timber.i("height       = $height")

    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val heightPixels = displayMetrics.heightPixels
    val widthPixels = displayMetrics.widthPixels
    val densityDpi = displayMetrics.densityDpi
    val xdpi = displayMetrics.xdpi
    val ydpi = displayMetrics.ydpi

    Timber.i("widthPixels  = $widthPixels")
    Timber.i("heightPixels = $heightPixels")
    Timber.i("densityDpi   = $densityDpi")
    Timber.i("xdpi         = $xdpi")
    Timber.i("ydpi         = $ydpi")

    val screenHeight = defaultDisplay.height
    val screenWidth = defaultDisplay.width

    Timber.i("screenHeight = $screenHeight")
    Timber.i("screenWidth  = $screenWidth")

    val orientation = resources
        .configuration.orientation

    // Logged as the raw Configuration constant, not as a name.
    Timber.i("orientation  = $orientation")

    // Only the five exact bucket values get their own names; any other density, such as 420 dpi,
    // falls to the else branch and is logged as DENSITY_XXXHIGH.
    when (resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> {
            Timber.i("density DENSITY_LOW")
        }
        DisplayMetrics.DENSITY_MEDIUM -> {
            Timber.i("density DENSITY_MEDIUM")
        }
        DisplayMetrics.DENSITY_HIGH -> {
            Timber.i("density DENSITY_HIGH")
        }
        DisplayMetrics.DENSITY_XHIGH -> {
            Timber.i("density DENSITY_XHIGH")
        }
        DisplayMetrics.DENSITY_XXHIGH -> {
            Timber.i("density DENSITY_XXHIGH")
        }
        else -> {
            Timber.i("density DENSITY_XXXHIGH")
        }
    }
}

/**
 * JvmOverloads gives Java callers an overload without sizePx.
 */
@JvmOverloads
fun fromVector(context: Context, @DrawableRes vectorResId: Int, sizePx: Int? = null): BitmapDescriptor =
        context.bitmapFromVectorDrawable(vectorResId)?.let {
            // The same value is used for width and height, so the marker is square; getDimension
            // returns pixels as a float, and toInt truncates it, so 32.7 becomes 32.
            BitmapDescriptorFactory.fromBitmap(
                it.createScaledBitmap(
                    sizePx
                        ?: context.resources.getDimension(R.dimen.map_stop_points_marker_size).toInt(),
                    sizePx
                        ?: context.resources.getDimension(R.dimen.map_stop_points_marker_size).toInt()
                )
            )
        } ?: BitmapDescriptorFactory.fromResource(vectorResId)


/**
 * This is the same as fromVector, but it builds the com.calberio.maps descriptor instead of
 * the Google Maps one.
 */
@JvmOverloads
fun fromVectorRes(context: Context, @DrawableRes vectorResId: Int, sizePx: Int? = null): com.calberio.maps.model.BitmapDescriptor =
        context.bitmapFromVectorDrawable(vectorResId)?.let {
            // Scaling and the fallback to fromResource work as in fromVector; only the factory and
            // the returned descriptor type differ.
            com.calberio.maps.model.BitmapDescriptorFactory.fromBitmap(
                it.createScaledBitmap(
                    sizePx
                        ?: context.resources.getDimension(R.dimen.map_stop_points_marker_size).toInt(),
                    sizePx
                        ?: context.resources.getDimension(R.dimen.map_stop_points_marker_size).toInt()
                )
            )
        } ?: com.calberio.maps.model.BitmapDescriptorFactory.fromResource(vectorResId)
