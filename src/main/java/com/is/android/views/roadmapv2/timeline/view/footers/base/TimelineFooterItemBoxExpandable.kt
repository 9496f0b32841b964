/*
 * A vertical LinearLayout that inflates the footer box layout into itself and exposes its binding,
 * which the footer view holders fill.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.`is`.android.databinding.RoadmapV2TimelineFooterItemBoxExpandableBinding

/**
 * A footer box of the roadmap timeline: a title (with an info icon), a header card (icon, text,
 * value and an arrow) that unfolds the box's details, and an optional action button.
 */
class TimelineFooterItemBoxExpandable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: RoadmapV2TimelineFooterItemBoxExpandableBinding

    init {
        orientation = VERTICAL
        // The two-argument inflate adds the layout's views straight into this LinearLayout.
        binding = RoadmapV2TimelineFooterItemBoxExpandableBinding.inflate(LayoutInflater.from(context), this)
        // The header arrow is handed to the expandable layout once, here; bindItem only expands,
        // collapses and toggles it.
        binding.expandableLayout.arrowView = binding.headerArrow
    }

    /** Runs [listener] on a tap on the title's info icon. */
    fun setOnInfoIconClickListener(listener: () -> Unit) {
        binding.titleInfoIcon.setOnClickListener { listener() }
    }
}
