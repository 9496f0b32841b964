/*
 * Takes the timeline items that are TODStep instances, creates a TimelineTODViewHolder for them
 * and binds it with the dependencies received at construction. isForViewType is a plain type
 * check, so any TODStep in the list goes to this delegate, whatever its position.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.tod

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.trip.results.step.TODStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.ncapdevi.fragnav.NavigationFragment

/** Claims the on-demand transport steps of the roadmap timeline and binds them ([TimelineTODViewHolder]). */
class TimelineTODStepAdapterDelegate(
    private val fragment: NavigationFragment,
    private val timelineStates: TimelineStates,
    private val timelineListener: RoadmapV2TimelineListener,
    private val appNetworkManager: AppNetworkManager,
    private val tagManager: SDKTagManager,
    private val composeViewModel: ComposeViewModel,
) : AbsListItemAdapterDelegate<TODStep, TimelineAdapterItem, TimelineTODViewHolder>() {

    override fun isForViewType(item: TimelineAdapterItem, items: List<TimelineAdapterItem>, position: Int) = item is TODStep

    /**
     * appNetworkManager and composeViewModel go to the holder once, when it is created. The
     * fragment, states, listener and tag manager are passed on every bind instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = TimelineTODViewHolder(parent, appNetworkManager, composeViewModel)

    override fun onBindViewHolder(item: TODStep, viewHolder: TimelineTODViewHolder, payloads: List<Any>) =
        viewHolder.bindView(fragment, item, timelineStates, timelineListener, tagManager)
}
