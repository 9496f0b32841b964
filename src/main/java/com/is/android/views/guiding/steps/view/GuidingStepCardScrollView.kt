package com.`is`.android.views.guiding.steps.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The card of one guidance step: its content scrolls inside the card when it is taller than the
 * card (an expanded list of disruptions or stops), while the step list itself pages from card to
 * card. Expanding views find it with findParent to scroll their content into sight.
 */
class GuidingStepCardScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr)
