/*
 * Defines the row model of the home bottom sheet and the card styling applied to a row's view.
 * Subclasses implement the two comparisons used for list diffing. Card rows carry a CardOptions
 * whose applyOptionsToView changes the view's background shape, border, margins and shadow in
 * place. The top-level applyOptionsToView takes the options and the view as two arguments and
 * forwards to the member.
 */
package com.calberio.core.feature.home

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calberio.model.core.data.type.ColorResource

/**
 * A row of the home bottom sheet. The list differ asks [isTheSameAs] whether two rows stand for
 * the same entry and [hasTheSameContentAs] whether it must bind it again.
 */
abstract class HomeItem {

    abstract fun isTheSameAs(newItem: HomeItem): Boolean

    abstract fun hasTheSameContentAs(newItem: HomeItem): Boolean

    /** The title row of a panel, with an optional picture. */
    abstract class Header : HomeItem() {
        @get:StringRes
        abstract val titleRes: Int

        @get:DrawableRes
        abstract val imgRes: Int?

        abstract var hasImageDecoration: Boolean
    }

    /** A row drawn as a card; [cardOptions] null keeps the layout's own look. */
    interface Card {
        val cardOptions: CardOptions?
    }

    /**
     * How a card is drawn: which corners are rounded (by [radius] dp), whether it keeps a margin
     * of [radius] dp above and below, its [background] shape, the colour of its border and of its
     * shadow.
     */
    data class CardOptions(
        val roundTopLeft: Boolean = false,
        val roundTopRight: Boolean = false,
        val roundBottomLeft: Boolean = false,
        val roundBottomRight: Boolean = false,
        val marginTop: Boolean = false,
        val marginBottom: Boolean = false,
        val radius: Int = 0,
        val borderColor: ColorResource? = null,
        @DrawableRes val background: Int? = null,
        val shadowColor: ColorResource? = null,
    ) {

        /**
         * The steps run in a fixed order: background, then corners and border, then margins, then
         * shadow. Corners and border only apply when the view's background is a GradientDrawable
         * after any replacement.
         */
        fun applyOptionsToView(view: View) {
            val context = view.context
            // radius is in dp; for example, radius 8 on a screen with density 2.0 gives 16f px for
            // both the corners and the margins.
            val density = view.resources.displayMetrics.density
            val radiusPx = radius * density

            // mutate gives this view its own drawable state, so the corner changes below do not
            // reach other views drawn from the same resource.
            background?.let { res ->
                ContextCompat.getDrawable(context, res)?.mutate()?.let { view.background = it }
            }
            (view.background?.mutate() as? GradientDrawable)?.let { shape ->
                val topLeft = if (roundTopLeft) radiusPx else 0f
                val topRight = if (roundTopRight) radiusPx else 0f
                val bottomRight = if (roundBottomRight) radiusPx else 0f
                val bottomLeft = if (roundBottomLeft) radiusPx else 0f
                // cornerRadii takes an x and a y radius for each corner, in the order top-left,
                // top-right, bottom-right, bottom-left, so each value appears twice.
                shape.cornerRadii = floatArrayOf(
                    topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
                )
                // The border width is the density truncated to whole pixels, with a minimum of 1;
                // for example, density 2.75 gives a 2 px border.
                borderColor?.let { shape.setStroke(density.toInt().coerceAtLeast(1), it.getColor(context)) }
            }
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = if (marginTop) radiusPx.toInt() else 0
                params.bottomMargin = if (marginBottom) radiusPx.toInt() else 0
                // Setting layoutParams again makes the view request a new layout with the changed
                // margins.
                view.layoutParams = params
            }
            // Spot and ambient shadow colours exist only from API 28; on older versions
            // shadowColor has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                shadowColor?.getColor(context)?.let {
                    view.outlineSpotShadowColor = it
                    view.outlineAmbientShadowColor = it
                }
            }
        }
    }
}

/** Draws [view] as [options] say. */
fun applyOptionsToView(options: HomeItem.CardOptions, view: View) {
    options.applyOptionsToView(view)
}
