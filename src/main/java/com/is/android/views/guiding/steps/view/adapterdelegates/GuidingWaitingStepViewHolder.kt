/*
 * Inflates the waiting-step row and fills it from a WaitingStep with a circular mode icon and a
 * formatted duration. Views are found once, at construction. The header title is the anchor view
 * returned to the decoratable base holder.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.design.compose.ui.ComposeViewModel
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.WaitingStep
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

class GuidingWaitingStepViewHolder(parent: ViewGroup, composeViewModel: ComposeViewModel) :
    TimelineBaseStepDecoratableViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.guiding_roadmap_v2_timeline_item_step_waiting_layout,
            parent,
            false
        ),
        composeViewModel
    ) {

    private val stepHeaderImage: ImageView = itemView.findViewById(R.id.step_header_image)
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val infoViewDuration: TextView = itemView.findViewById(R.id.step_info_duration)

    override fun getDeparturePointYAnchorView(): View {
        return stepHeaderTitle
    }

    /**
     * Only the icon and duration are set here; the header title keeps whatever text the layout
     * gives it.
     */
    fun bindView(step: WaitingStep) {

        stepHeaderImage.setImageDrawable(
            step
                .mode
                .getDrawableCircle(
                    itemView.context)
        )
        // Unlike the via row, this code never changes the duration view's visibility, so zero or
        // negative durations still show whatever formatDuration returns for them.
        infoViewDuration.text = TimelineViewHolderHelper.formatDuration(step.timelineDurationInSec, itemView.context.resources)
    }
}
