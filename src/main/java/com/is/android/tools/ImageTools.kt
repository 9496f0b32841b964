/*
 * Bitmap helpers for notification pictures: the platform's large-icon size, decoding at a reduced
 * sample size, and cropping to a circle. Decoding reads only the bounds first, then decodes once
 * with the chosen inSampleSize.
 */
package com.`is`.android.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import kotlin.math.min

/**
 * Pictures of the notifications: decoded at the size they are shown at, cut round.
 */
object ImageTools {

    /** The size (px) of the large icon of a notification. */
    @JvmStatic
    fun sizeLargeIcon(context: Context): Int =
        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)

    /**
     * The picture of [bytes] decoded with the largest power-of-two reduction that keeps it at
     * least [reqWidth] x [reqHeight]; null when the bytes are no picture.
     */
    @JvmStatic
    fun decodeSampledBitmapFromResource(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the size
        // is known before any memory is spent.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sampleSize = 1
        // The sample size doubles only while halving once more still meets both requested sizes.
        // Example: a 1000x800 picture asked at 192x192 stops at 4, giving 250x200, because 8 would
        // give 125x100.
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /** The picture cut to the largest circle it holds. */
    @JvmStatic
    fun getUserPhoto(bitmap: Bitmap): Bitmap {
        // The square's side is the shorter edge, so a 120x80 picture gives an 80x80 result.
        val size = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // The circle is drawn first; SRC_IN then keeps the picture's pixels only where that circle
        // is opaque, leaving the corners transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Negative offsets centre the picture. For 120x80 the left edge goes to -20, cutting 20 px
        // from each side.
        canvas.drawBitmap(bitmap, ((size - bitmap.width) / 2).toFloat(), ((size - bitmap.height) / 2).toFloat(), paint)
        return output
    }
}
