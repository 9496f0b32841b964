/*
 * Turns transport modes into pictures: a drawable resource id from a mode's name, or a ready-sized
 * ImageView for a mode.
 */
package com.`is`.android.helper

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.model.core.data.transport.Modes

/**
 * The pictures of transport modes in the schedules screens.
 */
object ModesDrawableHelper {

    /** The icon of the mode named [lineMode] (as the backend names it), or 0 when it has none. */
    @DrawableRes
    fun getDepartureNowIcon(lineMode: String?): Int = Modes.fromEnumNullable(lineMode)?.getDrawable() ?: 0

    /** The round icon of [mode] in an image view of the size of mode icons, or null when it has none. */
    fun getImageView(mode: Modes, context: Context): ImageView? {
        // A mode without a round icon gives no view.
        val drawable = mode.getDrawableCircle(context) ?: return null
        val size = context.resources.getDimensionPixelSize(R.dimen.size_icon_line)
        return ImageView(context).apply {
            setImageDrawable(drawable)
            // Square at the mode-icon size, with a quarter of that size as end margin: a 24 px
            // size gives a 6 px gap.
            layoutParams = android.view.ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 4 }
        }
    }
}
