/*
 * Image view that shows the drawable returned by getDrawableCircle for a transport mode, a
 * point-of-interest subcategory or an asset and colour pair, or loads a remote icon. A mode can
 * come from the ModeIconView_mode XML attribute, which is read once at construction. The URL
 * variant loads asynchronously through Coil and falls back to a locally built drawable on error.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat

import coil.Coil
import coil.request.ImageRequest

import com.calberio.core.R
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes

class ModeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
{

    init {
        // In layout preview a BIKE drawable is set first so something is visible, and an XML mode
        // set afterwards replaces it.
        if (isInEditMode)
            setDrawableFor(Modes.BIKE)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ModeIconView, 0, 0)

        // If the attribute is missing or fromEnumNullable returns null, no drawable is set here.
        array.getString(R.styleable.ModeIconView_mode)?.let {
            Modes.fromEnumNullable(it)?.let { mode -> setDrawableFor(mode) }
        }

        // Recycling releases the TypedArray, so it must come after every read from it.
        array.recycle()
    }

    fun setDrawableFor(mode: Modes) {
        setImageDrawable(mode.getDrawableCircle(context))
    }

    fun setDrawableFor(poi: PointOfInterestSubCategory) {
        setImageDrawable(poi.getDrawableCircle(context))
    }

    fun setDrawableFor(mode: Modes? = null, iconUrl: String, assetRes: Int, colorInt: Int) {
        // A given mode takes precedence; with no mode, or a null result for it, the drawable is
        // built from assetRes and colorInt.
        val placeholder: LayerDrawable? =
            mode?.getDrawableCircle(this.context) ?: getDrawableCircle(context, assetRes, colorInt)

        val imageLoader = Coil.imageLoader(context)

        val request = ImageRequest.Builder(context)
            .data(iconUrl)
            .target(this)
            .error(placeholder)
            .build()

        // Only an error drawable is configured, so nothing replaces the current image while
        // loading.
        imageLoader.enqueue(request)

        // This runs right after enqueueing, before the request completes, so it clears the tint of
        // whatever drawable is shown at that moment.
        drawable?.let {
            DrawableCompat.setTintList(it, null)
        }
    }

    fun setDrawableFor(
        assetRes: Int,
        colorInt: Int,
        reverseColors: Boolean = false,
        iconInsets: Int = 0
    ) {
        // Only reverseColors and iconInsets are passed through DrawableParameters, and its other
        // fields keep their defaults.
        setImageDrawable(
            getDrawableCircle(
                context,
                assetRes,
                colorInt,
                DrawableParameters(reverseColors = reverseColors, iconInsets = iconInsets)
            )
        )
    }
}
