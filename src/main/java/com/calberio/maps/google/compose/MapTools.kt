/*
 * Draws a round marker bitmap: a white disc, then a colored inner ring, then a border ring stroked
 * on top, both touching the edge.
 */
package com.calberio.maps.google.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

fun getColoredMarkerBitmap(
    context: Context,
    innerBorderColor: Int,
    borderColor: Int,
    size: Int = dp2px(context, 12f),
    innerBorderWidth: Int = dp2px(context, 4.5f),
    borderWidth: Int = dp2px(context, 1.5f)
): Bitmap {
    val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    val mid = (size / 2).toFloat()
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap).apply {
        drawCircle(mid, mid, mid, paint)

        paint.apply {
            color = innerBorderColor
            style = Paint.Style.STROKE
            strokeWidth = innerBorderWidth.toFloat()
        }
        // Inset by half the stroke so the ring ends at the edge; integer halving means width 13
        // gives radius mid - 6.
        drawCircle(mid, mid, (mid - (innerBorderWidth / 2)), paint)

        paint.apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
        }
        drawCircle(mid, mid, (mid - (borderWidth / 2)), paint)
    }

    return bitmap
}

private fun dp2px(context: Context, size: Float): Int {
    // Scales dp by densityDpi/160 and truncates, e.g. 12dp at 480 dpi is 36 px.
    return (size * (context.resources.displayMetrics.densityDpi / 160f)).toInt()
}
