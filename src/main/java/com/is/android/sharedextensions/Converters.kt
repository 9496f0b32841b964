/*
 * Turns drawables and vector resources into mutable bitmaps that can optionally be scaled, and
 * adds small pixel and color helpers. toBitmap creates or copies a mutable ARGB_8888 bitmap and
 * draws the drawable across it. It hands off to createScaledBitmap only when both sizes are given.
 * A square target on a non-square bitmap goes to the single-size overload, which keeps the aspect
 * ratio.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

/**
 * Returns null when the resource does not resolve to a drawable; height comes before width in the
 * parameter order.
 */
@JvmOverloads
fun Context.bitmapFromVectorDrawable(@DrawableRes resId: Int, height: Int? = null, width: Int? = null): Bitmap? =
    ContextCompat.getDrawable(this, resId)?.toBitmap(height, width)

@JvmOverloads
fun Drawable.toBitmap(height: Int? = null, width: Int? = null, keepTransparency: Boolean = false): Bitmap {
    // A BitmapDrawable reuses its own bitmap; any other drawable gets a new bitmap sized from the
    // arguments, else its intrinsic size, falling back to 1 px when that size is zero or negative.
    var bitmap: Bitmap = when (this) {
        is BitmapDrawable -> bitmap
        else -> Bitmap.createBitmap(
            /* width = */ width ?: if (intrinsicWidth > 0) intrinsicWidth else 1,
            /* height = */ height ?: if (intrinsicHeight > 0) intrinsicHeight else 1,
            /* config = */ Bitmap.Config.ARGB_8888
        )
    }

    // Canvas needs a mutable bitmap, so an immutable one is copied before drawing.
    if (!bitmap.isMutable) {
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    bitmap.prepareToDraw()

    val canvas = Canvas(bitmap)

    // The bounds match the canvas, so the drawable fills the whole bitmap.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    // The unfiltered render is drawn with DST_ATOP, so the result takes that render's alpha and
    // transparent areas stay transparent under the filter.
    if (keepTransparency && colorFilter != null) {
        @Suppress("DEPRECATION") val filter = getColorFilter()
        // The filter is cleared so the nested toBitmap call renders without it, and it is restored
        // afterwards; passing false stops further nesting.
        colorFilter = null

        val paint = Paint()

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

        canvas.drawBitmap(toBitmap(height, width, false), 0f, 0f, paint)
        setColorFilter(filter)
    }

    // Width is passed in the newWidth slot and height in newHeight; scaling happens only when both
    // are given.
    return if (height != null && width != null) {
        bitmap.createScaledBitmap(width, height)
    } else {
        bitmap
    }
}

fun Drawable?.toNullableBitmap(): Bitmap? = this?.toBitmap()

/**
 * Converts dp to px with the system density and truncates; 10 at density 2.75 gives 27.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Splits a packed ARGB int into [alpha, red, green, blue]; 0x80FF0000 gives [128, 255, 0, 0].
 */
fun Int.unpackToArgb(): List<Int> {
    // The mask is negative, so the unsigned ushr is used to keep alpha in the range 0..255.
    val opacity = (0xFF000000.toInt() and this) ushr 24
    val red = (0x00FF0000 and this) shr 16
    val green = (0x0000FF00 and this) shr 8
    val blue = (0x000000FF and this)
    return listOf(opacity, red, green, blue)
}

fun Bitmap.createScaledBitmap(newWidth: Int, newHeight: Int): Bitmap {
    // A square target on a non-square bitmap takes the single-size path, so the image is not
    // stretched.
    if (newWidth == newHeight && width != height) {
        return createScaledBitmap(newWidth)
    } else {
        return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    }
}

// Scales the longer side to newSize and keeps the aspect ratio
fun Bitmap.createScaledBitmap(newSize: Int): Bitmap {
    // For 200x100 and newSize 50, ratio 2.0 gives 50x25; for 100x200, ratio 0.5 gives 25x50; a
    // square bitmap takes the else branch.
    val ratio = width.toFloat() / height
    val length = if (width > height) {
        Pair(newSize, (newSize / ratio).roundToInt())
    } else {
        Pair((newSize * ratio).roundToInt(), newSize)
    }
    return Bitmap.createScaledBitmap(this, length.first, length.second, true)
}
