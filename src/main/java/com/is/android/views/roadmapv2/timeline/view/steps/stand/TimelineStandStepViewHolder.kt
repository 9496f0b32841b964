/*
 * Fills the stand row from a Step: the departure header, a title and, when the step exposes a
 * stand through TimelineStepInterface, the pulse view, the stand view and a link to alternative
 * stands. Both branches set every stand view's visibility and the alternatives click listener.
 * This way a reused holder never keeps the stand of a previously bound step.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.stand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineStepInterface
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

/**
 * Timeline row of a step at a stand (bike sharing station, park...): what to do there, the stand's
 * count badge and availability, and a way to pick another stand nearby. A step without a stand
 * shows only its header.
 */
class TimelineStandStepViewHolder(
    parent: ViewGroup,
    private val appNetworkManager: AppNetworkManager,
    composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_stand, parent, false),
    composeViewModel
) {
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val stepOverflow: ImageView = itemView.findViewById(R.id.step_overflow)
    private val standTitle: TextView = itemView.findViewById(R.id.stand_title)
    private val pulseView: PulseView = itemView.findViewById(R.id.stand_pulse)
    private val standView: StandView = itemView.findViewById(R.id.stand_view)
    private val standAlternatives: View = itemView.findViewById(R.id.stand_alternatives)

    override fun getDeparturePointYAnchorView(): View = stepHeaderTitle

    /**
     * The activity serves as the Context for the header and title strings, so it must be non-null.
     */
    fun bindItem(step: Step, activity: FragmentActivity, timelineListener: RoadmapV2TimelineListener) {
        stepHeaderTitle.text = TimelineViewHolderHelper.getDepartureInfos(step.departureHour, step.from?.name, step.from?.city, activity)
        // A step that does not implement TimelineStepInterface yields null here. It then falls
        // back to the departure name for its title and shows no stand.
        val timelineStep = step as? TimelineStepInterface
        // The title falls back to the departure place's name, and then to an empty string. For
        // example, a step from an unnamed place ends with an empty title.
        standTitle.text = timelineStep?.getTimelineTitle(activity) ?: step.from?.name.orEmpty()
        TimelineViewHolderHelper.hideTextViewIfEmpty(standTitle)

        val stand = timelineStep?.stand
        // A null stand covers two cases: a step without the interface, and one whose stand is
        // absent.
        if (stand == null) {
            pulseView.visibility = View.GONE
            standView.visibility = View.GONE
            standAlternatives.visibility = View.GONE
            standAlternatives.setOnClickListener(null)
        } else {
            pulseView.visibility = View.VISIBLE
            standView.visibility = View.VISIBLE
            pulseView.populateView(stand)
            standView.populateView(stand)
            standAlternatives.visibility = View.VISIBLE
            // The click handler captures this stand, so the next bind replaces it along with the
            // listener.
            standAlternatives.setOnClickListener { timelineListener.pickStandAlternatives(stand) }
        }
        stepOverflow.setOnClickListener { timelineListener.seeStepOnMap(step) }
    }
}
