/*
 * Lets a list adapter show car rental steps in the trip timeline: isForViewType claims only items
 * that are CarRentalStep, onCreateViewHolder builds a TimelineCarRentalViewHolder from the car
 * rental layout, and onBindViewHolder hands each step to that holder along with the fragment, the
 * shared timeline states and the listener given to the constructor. The network manager comes from
 * Koin rather than from the constructor.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.carrental

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.CarRentalStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimelineCarRentalStepAdapterDelegate(
    private val fragment: NavigationFragment,
    private val timelineStates: TimelineStates,
    private val timelineListener: RoadmapV2TimelineListener,
    private val composeViewModel: ComposeViewModel,
) : AbsListItemAdapterDelegate<CarRentalStep, TimelineAdapterItem, TimelineCarRentalViewHolder>(), KoinComponent {

    /**
     * Resolved from Koin lazily, on first access, which is when the first view holder is created.
     */
    val appNetwork: AppNetworkManager by inject()

    override fun isForViewType(item: TimelineAdapterItem, items: List<TimelineAdapterItem>, position: Int): Boolean {
        return item is CarRentalStep
    }

    override fun onCreateViewHolder(parent: ViewGroup): TimelineCarRentalViewHolder {
        return TimelineCarRentalViewHolder(
            parent,
            R.layout.roadmap_v2_timeline_item_car_rental,
            appNetwork,
            composeViewModel,
        )
    }

    override fun onBindViewHolder(item: CarRentalStep, viewHolder: TimelineCarRentalViewHolder, payloads: List<Any>) {
        // Payloads are ignored, so every bind, partial or not, redraws the whole step.
        viewHolder.bindItem(item, fragment, timelineStates, timelineListener)
    }
}
