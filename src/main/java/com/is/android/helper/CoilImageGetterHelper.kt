/*
 * Html.ImageGetter that answers at once with an empty placeholder and fills it when Coil finishes
 * loading. The load's target sizes both the placeholder and the picture, then resets the
 * TextView's text so the spans are measured again with the new bounds.
 */
package com.`is`.android.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest

/**
 * Loads the pictures of an HTML text with Coil: each starts empty and, once loaded, is drawn at
 * its size (narrowed to the width of [textView]) and the text is laid out again.
 */
class CoilImageGetterHelper(
    private val context: Context,
    private val textView: TextView,
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = DrawableHolder()
        // A null or blank source gets a placeholder that stays empty and zero-sized.
        if (source.isNullOrBlank()) return holder
        val request = ImageRequest.Builder(context)
            .data(source)
            .target { drawable ->
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // Drawables with no intrinsic size report -1; the floor of 1 keeps width and
                // height positive for the scale.
                val width = drawable.intrinsicWidth.coerceAtLeast(1)
                val height = drawable.intrinsicHeight.coerceAtLeast(1)
                // Shrinks only when the view is laid out and narrower than the picture: maxWidth
                // 300 and width 600 give 0.5, so a 600×400 picture is drawn 300×200, while an
                // unmeasured view (maxWidth 0) keeps the full size.
                val scale = if (maxWidth in 1 until width) maxWidth.toFloat() / width else 1f
                holder.drawable = drawable
                holder.setBounds(0, 0, (width * scale).toInt(), (height * scale).toInt())
                drawable.setBounds(0, 0, (width * scale).toInt(), (height * scale).toInt())
                // Reassigning the text makes the TextView lay out again using the placeholder's
                // new bounds.
                textView.text = textView.text
            }
            .build()
        Coil.imageLoader(context).enqueue(request)
        return holder
    }

    /** Stands for a picture until it is loaded, then draws it. */
    private class DrawableHolder : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
