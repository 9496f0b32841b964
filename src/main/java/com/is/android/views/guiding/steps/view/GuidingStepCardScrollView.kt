/*
 * A NestedScrollView may host only one direct child. Here, that child is the card shell inflated
 * at construction, and every view added afterwards, including children declared in XML, is
 * redirected into the shell's inner layout. As a result, a layout can list several views inside
 * this tag while still scrolling as a single block.
 */
package com.`is`.android.views.guiding.steps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.`is`.android.databinding.GuidingStepCardScrollviewInternalBinding

/**
 * The card of one guidance step: its content scrolls inside the card when it is taller than the
 * card (an expanded list of disruptions or stops), while the step list itself pages from card to
 * card. Expanding views find it with findParent to scroll their content into sight. The views that
 * a layout puts in it go in the card's parent layout (GuidingStepCardScrollviewInternalBinding).
 */
class GuidingStepCardScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the shell through the addView override while
     * childCount is still 0. That call takes the super path and never reads card, which is not yet
     * assigned at that point.
     */
    private val card: ViewGroup =
        GuidingStepCardScrollviewInternalBinding.inflate(LayoutInflater.from(context), this).guidingStepInternalParentLayout

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The card's own shell is the one child of the scroll view; what comes after goes in the card.
        if (childCount == 0) super.addView(child, index, params) else card.addView(child, index, params)
    }

    /**
     * LayoutInflater adds a layout's children through this two-argument form, so it is sent to the
     * indexed override to be redirected; -1 appends the view at the end.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) = addView(child, -1, params)
}
