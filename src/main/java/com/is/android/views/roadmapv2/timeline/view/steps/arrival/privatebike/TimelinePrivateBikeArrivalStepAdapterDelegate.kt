/*
 * Plugs into an adapter built from adapter delegates. It claims only timeline arrival items whose
 * arrival step is a private bike step and renders them with the private bike arrival view holder.
 * That holder shares the given compose view model and passes user actions on to the timeline
 * listener.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.arrival.privatebike

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineArrivalAdapterItem

class TimelinePrivateBikeArrivalStepAdapterDelegate(
    private val timelineListener: RoadmapV2TimelineListener,
    private val composeViewModel: ComposeViewModel
) : AbsListItemAdapterDelegate<TimelineArrivalAdapterItem, TimelineAdapterItem, TimelinePrivateBikeArrivalViewHolder>() {

    /**
     * Both checks must hold: an arrival item carrying any other step type is not claimed by this
     * delegate.
     */
    override fun isForViewType(
        item: TimelineAdapterItem,
        items: List<TimelineAdapterItem>,
        position: Int
    ): Boolean = item is TimelineArrivalAdapterItem && item.arrivalStep is PrivateBikeStep

    override fun onCreateViewHolder(parent: ViewGroup): TimelinePrivateBikeArrivalViewHolder =
        TimelinePrivateBikeArrivalViewHolder(parent, composeViewModel)

    override fun onBindViewHolder(
        item: TimelineArrivalAdapterItem,
        holder: TimelinePrivateBikeArrivalViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so even a partial update rebinds the whole step.
        holder.bindItem(item.arrivalStep, timelineListener)
    }
}
