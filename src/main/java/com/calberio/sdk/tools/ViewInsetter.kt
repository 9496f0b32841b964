/*
 * Adds the system bars' bottom inset to a view's own bottom padding each time insets are
 * dispatched to it.
 */
@file:JvmName("ViewInsetterKt")

package com.calberio.sdk.tools

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps the end of a scrolling view above the navigation bar: its bottom padding grows by the
 * bottom system inset, and the content scrolls under the bar when [clipToPadding] is false.
 */
@JvmOverloads
fun View.setBottomScrollingInsets(clipToPadding: Boolean = false) {
    // Captured once, so repeated inset passes do not stack: 16 of padding plus a 48 inset stays
    // 64.
    val initialBottom = paddingBottom
    (this as? ViewGroup)?.clipToPadding = clipToPadding
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = initialBottom + bottom)
        // The insets are returned unconsumed, so they still reach the children.
        insets
    }
    // An attached view has already received its insets, so they are requested again to run the new
    // listener. A detached view gets them when it attaches.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    }
}
