package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

/**
 * Routes the guiding steps that have no row of their own to the basic step card.
 */
class GuidingBasicStepAdapterDelegate(
    private val timelineStates: TimelineStates,
    private val sdkTagManager: SDKTagManager,
    private val composeViewModel: ComposeViewModel
) : AbsListItemAdapterDelegate<GuidingStep.BasicStep, GuidingStep, GuidingBasicStepViewHolder>() {

    /** What a step's action button (e.g. "Itinerary" in an outside guidance app) asks of the screen. */
    interface ItineraryClickListener {
        fun onStepActionClicked(step: GuidingStep)
    }

    override fun isForViewType(item: GuidingStep, items: List<GuidingStep>, position: Int): Boolean =
        item is GuidingStep.BasicStep

    override fun onCreateViewHolder(parent: ViewGroup): GuidingBasicStepViewHolder =
        GuidingBasicStepViewHolder(parent, composeViewModel)

    override fun onBindViewHolder(item: GuidingStep.BasicStep, viewHolder: GuidingBasicStepViewHolder, payloads: List<Any>) {
        viewHolder.bindItem(item, timelineStates, sdkTagManager)
    }
}
