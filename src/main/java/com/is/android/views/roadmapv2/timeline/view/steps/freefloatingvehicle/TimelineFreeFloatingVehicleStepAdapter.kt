/*
 * Turns each free-floating vehicle step in a timeline list into its own row. The delegate claims
 * only `FreeFloatingVehicleStep` items and builds a view holder from the free-floating layout, the
 * injected network manager and the shared compose view model. Binding hands the step to the holder
 * together with the fragment, timeline states and listener that the adapter was built with.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.freefloatingvehicle

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimelineFreeFloatingVehicleStepAdapter(
    private val fragment: NavigationFragment,
    private val timelineStates: TimelineStates,
    private val timelineListener: RoadmapV2TimelineListener,
    private val composeViewModel: ComposeViewModel
) : AbsListItemAdapterDelegate<FreeFloatingVehicleStep, TimelineAdapterItem, TimelineFreeFloatingVehicleViewHolder>(),
    KoinComponent {

    /**
     * Koin resolves this lazily on first access, which is the first `onCreateViewHolder`; every
     * holder then shares the same manager instance.
     */
    val appNetwork by inject<AppNetworkManager>()

    override fun isForViewType(item: TimelineAdapterItem, items: List<TimelineAdapterItem>, position: Int): Boolean =
        item is FreeFloatingVehicleStep

    override fun onCreateViewHolder(parent: ViewGroup): TimelineFreeFloatingVehicleViewHolder =
        TimelineFreeFloatingVehicleViewHolder(
            parent,
            R.layout.roadmap_v2_timeline_item_free_floating_vehicle,
            appNetwork,
            composeViewModel
        )

    override fun onBindViewHolder(
        item: FreeFloatingVehicleStep,
        viewHolder: TimelineFreeFloatingVehicleViewHolder,
        payloads: MutableList<Any>
    ) = with(viewHolder) {
        // Payloads are ignored, so every bind, including partial updates, redraws the whole row
        // through `bindItem`.
        bindItem(item, fragment, timelineStates, timelineListener)
    }
}
