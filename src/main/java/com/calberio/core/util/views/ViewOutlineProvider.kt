/*
 * Makes rounded-rectangle outlines that are recomputed from the view's current width and height
 * each time the outline is requested, so they follow size changes.
 */
package com.calberio.core.util.views

import android.graphics.Outline
import android.view.View

/** Outlines that views clip to and cast their shadow from. */
object ViewOutlineProvider {

    /** The view's bounds with corners rounded by [radius] pixels. */
    fun corneredBounds(radius: Int): android.view.ViewOutlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // radius is in pixels and becomes a Float only because setRoundRect takes one.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
}
