/*
 * Sees every touch event before its children do. It reports the start and end of each gesture to
 * an optional listener, then dispatches the event as usual.
 */
package com.`is`.android.views.base.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Wraps a map and tells its listener when a finger touches it and when it is lifted, before the
 * map handles the gesture.
 */
class GenericMapTouchableWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTouchListener {
        fun onTouch()
        fun onRelease()
    }

    private var touchListener: OnTouchListener? = null

    fun setTouchListener(listener: OnTouchListener?) {
        touchListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchListener?.onTouch()
            // CANCEL also counts as a release, so onRelease still follows onTouch when a parent
            // takes the gesture away.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchListener?.onRelease()
        }
        // The event is always passed on, so the wrapped map still receives the whole gesture.
        return super.dispatchTouchEvent(event)
    }
}
