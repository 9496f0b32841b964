/*
 * A BottomSheetBehavior with a half-expanded stop at half the parent's height and a touch rule for
 * Compose content. The host sets composeScrollable after creation. from is how code finds the
 * behaviour of a view inside a CoordinatorLayout.
 */
package com.calberio.homearoundme.util.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that stops half way (its anchor) and that lets a Compose list inside it scroll:
 * while the sheet is expanded and [composeScrollable] says its list can still scroll, touches go
 * to the list instead of dragging the sheet.
 */
class ComposeAwareAnchorBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var composeScrollable: ComposeScrollable? = null

    init {
        // With fitToContents on, the half-expanded state is not used, so halfExpandedRatio would
        // have no effect.
        isFitToContents = false
        halfExpandedRatio = ANCHOR_RATIO
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning false leaves the gesture to the child so the Compose list scrolls. In any
        // other state, or with no composeScrollable set, the sheet handles drags as usual.
        if (state == STATE_EXPANDED && composeScrollable?.canScroll() == true) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

    /**
     * A Compose content that tells whether its list is scrolled away from the top.
     */
    interface ComposeScrollable {
        fun canScroll(): Boolean
    }

    companion object {
        const val ANCHOR_RATIO = 0.5f

        /**
         * Throws ClassCastException when the view's layout params are not CoordinatorLayout ones.
         * Throws IllegalArgumentException when its behaviour is missing or of another type. The
         * generic type argument is not checked.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ComposeAwareAnchorBottomSheetBehaviour<V> =
            (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as? ComposeAwareAnchorBottomSheetBehaviour<V>
                ?: throw IllegalArgumentException("The view is not associated with ComposeAwareAnchorBottomSheetBehaviour")
    }
}
