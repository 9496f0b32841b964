/*
 * Inflates the via-step row and fills it from a ViaStep with a circular mode icon, the origin's
 * name and city, and a formatted duration that is hidden unless it is positive. Child views are
 * looked up once, at construction, so each bind only sets values. The header title is handed to
 * the decoratable base holder through the anchor-view override.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.design.compose.ui.ComposeViewModel
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.ViaStep
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

/**
 * The row is inflated with attachToRoot set to false because RecyclerView attaches it itself; the
 * parent is passed only so the layout params resolve.
 */
class GuidingViaStepViewHolder(parent: ViewGroup, composeViewModel: ComposeViewModel) :
    TimelineBaseStepDecoratableViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.guiding_roadmap_v2_timeline_item_step_via_layout,
            parent,
            false
        ),
        composeViewModel
    ) {

    private val stepHeaderImage: ImageView = itemView.findViewById(R.id.step_header_image)
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val stepInfoLabel: TextView = itemView.findViewById(R.id.step_info_label)
    private val infoViewDuration: TextView = itemView.findViewById(R.id.step_info_duration)

    /**
     * The base holder gets the header title, not the whole row, as its departure-point vertical
     * anchor.
     */
    override fun getDeparturePointYAnchorView(): View {
        return stepHeaderTitle
    }

    fun bindView(step: ViaStep) {
        stepHeaderImage.setImageDrawable(
            step.mode.getDrawableCircle(
                itemView.context
            )
        )

        stepInfoLabel.text = step.from.nameAndCity

        // A duration of 0 hides the view (GONE), while 90 shows it. The text is still formatted
        // and set when the view is hidden, so it is ready if a later bind shows it again.
        infoViewDuration.isVisible = step.timelineDurationInSec > 0
        infoViewDuration.text =
            TimelineViewHolderHelper.formatDuration(step.timelineDurationInSec, itemView.context.resources)
    }
}
