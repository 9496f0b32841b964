/*
 * A fallback delegate that accepts every GuidingStep. It always inflates the public transport card
 * and binds the basic content first, then the ride content. For steps that are not rides, the ride
 * parts stay hidden.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.R
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import java.util.Date

/**
 * Routes the guiding steps that have no row of their own (public transport rides among them) to
 * the step card; [realTimes] holds the real-time departures of the rides, and when they came.
 */
class GuidingBasicStepAdapterDelegate(
    private val timelineStates: TimelineStates,
    private val sdkTagManager: SDKTagManager,
    private val composeViewModel: ComposeViewModel,
    private val realTimes: Map<Step, Pair<JourneySchedulesResponse, Date>> = emptyMap(),
) : AbsListItemAdapterDelegate<GuidingStep, GuidingStep, GuidingBasicStepViewHolder>() {

    /** What a step's action button (e.g. "Itinerary" in an outside guidance app) asks of the screen. */
    interface ItineraryClickListener {
        fun onStepActionClicked(step: GuidingStep)
    }

    /**
     * It claims every item, so the delegates for specific step kinds must be asked before it, with
     * this one serving as the fallback.
     */
    override fun isForViewType(item: GuidingStep, items: List<GuidingStep>, position: Int): Boolean = true

    /**
     * Every holder gets the ride layout, even for walks, so ptStepView is always bound here;
     * bindPublicTransport hides the ride parts for other steps.
     */
    override fun onCreateViewHolder(parent: ViewGroup): GuidingBasicStepViewHolder =
        GuidingBasicStepViewHolder(parent, composeViewModel, R.layout.guiding_roadmap_v2_timeline_item_pt_step_view)

    override fun onBindViewHolder(item: GuidingStep, viewHolder: GuidingBasicStepViewHolder, payloads: List<Any>) {
        // The basic content is bound first; for a ride, bindPublicTransport then overwrites the
        // header title and subtitle set here.
        viewHolder.bindItem(item, timelineStates, sdkTagManager)
        // Real times are looked up by the wrapped Step, so a match depends on Step's equality. A
        // missing entry means the journey's planned time is shown. Payloads are ignored, and every
        // bind is a full bind.
        viewHolder.bindPublicTransport(item as? GuidingStep.PublicTransport, realTimes[item.step])
    }
}
