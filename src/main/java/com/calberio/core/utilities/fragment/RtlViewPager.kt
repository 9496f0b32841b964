/*
 * Flips a ViewPager horizontally in right-to-left layouts by giving the pager and each page a
 * scaleX of -1, so the two flips cancel out for page content.
 */
package com.calberio.core.utilities.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] whose pages run from right to left in a right-to-left layout: the pager is mirrored
 * and each page mirrored back, so page 0 is the rightmost one while the adapter positions stay the same.
 */
class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * -1 in RTL and 1 otherwise, recomputed on every read so it always follows the current layout
     * direction.
     */
    private val mirrored: Float get() = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        scaleX = mirrored
        for (i in 0 until childCount) getChildAt(i).scaleX = mirrored
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Pages added after a direction change are not reached by the loop above, so each new
        // child gets the current flip here.
        child.scaleX = mirrored
    }
}
