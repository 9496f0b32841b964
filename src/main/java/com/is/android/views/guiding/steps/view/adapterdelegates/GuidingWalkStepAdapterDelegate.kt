/*
 * Routes GuidingStep.Walk items to GuidingWalkStepViewHolder. On each bind, it forwards the step
 * along with the timeline states, the optional itinerary listener, the network manager and the tag
 * manager it holds. The delegate keeps these dependencies so the holder receives them fresh on
 * every bind rather than storing them.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

/**
 * The listener may be null. The itinerary button can then still appear, because its visibility
 * depends only on the network's modes, but tapping it does nothing.
 */
class GuidingWalkStepAdapterDelegate(
    private val timelineStates: TimelineStates,
    private val itineraryClickListener: GuidingBasicStepAdapterDelegate.ItineraryClickListener?,
    private val appNetworkManager: AppNetworkManager,
    private val sdkTagManager: SDKTagManager,
    private val composeViewModel: ComposeViewModel
) :
    AbsListItemAdapterDelegate<GuidingStep.Walk, GuidingStep, GuidingWalkStepViewHolder>() {

    override fun isForViewType(item: GuidingStep, items: List<GuidingStep>, position: Int): Boolean {
        return item is GuidingStep.Walk
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidingWalkStepViewHolder {
        return GuidingWalkStepViewHolder(parent, composeViewModel)
    }

    override fun onBindViewHolder(
        step: GuidingStep.Walk,
        viewHolder: GuidingWalkStepViewHolder,
        list: List<Any>
    ) {
        // Payloads are ignored here too, so each bind runs the full walk-step bind, including the
        // base bind.
        viewHolder.bindItem(
            step,
            timelineStates,
            itineraryClickListener,
            appNetworkManager,
            sdkTagManager
        )
    }
}
