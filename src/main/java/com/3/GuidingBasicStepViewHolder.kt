package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.R
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.utils.getGuidingStepStatus
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.TimelineDisruptionsLayout

/**
 * Guidance card of a step with no row of its own: what to do ("Walk to", "Get off at"...) and
 * where, the step's duration and the disruptions of its line; the overflow button stays hidden
 * unless a subclass shows it.
 */
open class GuidingBasicStepViewHolder(parent: ViewGroup, protected val composeViewModel: ComposeViewModel) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.guiding_roadmap_v2_timeline_item_basic_step, parent, false)
    ) {

    protected val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    protected val stepSubtitle: TextView = itemView.findViewById(R.id.step_subtitle)
    protected val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    protected val stepOverflow: View = itemView.findViewById(R.id.step_overflow)
    protected val stepFrameLayout: View = itemView.findViewById(R.id.layout_timeline_step_item)
    private val disruptionsLayout: TimelineDisruptionsLayout = itemView.findViewById(R.id.step_alert_traffic_layout)

    fun bindItem(step: GuidingStep, timelineStates: TimelineStates, sdkTagManager: SDKTagManager) {
        val resources = itemView.resources
        stepHeaderTitle.text =
            "${step.step.getGuidingStepStatus(resources)} ${step.step.to?.name.orEmpty()}".trim()
        stepSubtitle.text = step.step.from?.name.orEmpty()
        TimelineViewHolderHelper.hideTextViewIfEmpty(stepSubtitle)
        val duration = step.step.timelineDurationInSec
        stepDuration.visibility = if (duration > 0) View.VISIBLE else View.GONE
        stepDuration.text = TimelineViewHolderHelper.formatDuration(duration, resources)
        stepOverflow.visibility = View.GONE
        stepOverflow.setOnClickListener(null)
        disruptionsLayout.populateView(step.step, timelineStates, bindingAdapterPosition, sdkTagManager, null, null)
        moveStepFrameLayout()
    }

    /**
     * Lays the step frame over the header, so that the timeline drawn in it starts at the step's
     * title; rows that keep their frame below their content override it with nothing.
     */
    open fun moveStepFrameLayout() {
        stepFrameLayout.translationY = -(stepFrameLayout.top - stepHeaderTitle.top).toFloat()
    }
}
