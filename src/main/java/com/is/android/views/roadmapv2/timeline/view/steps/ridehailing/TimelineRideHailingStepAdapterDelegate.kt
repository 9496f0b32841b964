/*
 * Shows ride-hailing steps in the timeline list. It claims only `RideHailingStep` items. It builds
 * each view holder with a network manager and a MAAS repository taken from Koin, plus the shared
 * compose view model. It binds every item with the start date, fragment and listener fixed at
 * construction.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.ridehailing

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.domain.trip.results.step.RideHailingStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.ncapdevi.fragnav.NavigationFragment

import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimelineRideHailingStepAdapterDelegate(
    private val startDate: Date?,
    private val fragment: NavigationFragment,
    private val timelineListener: RoadmapV2TimelineListener,
    private val composeViewModel: ComposeViewModel
) : AbsListItemAdapterDelegate<RideHailingStep, TimelineAdapterItem, TimelineRideHailingViewHolder>(),
    KoinComponent {
    /**
     * Both `by inject()` properties are lazy, so Koin resolves them on first access, which happens
     * in `onCreateViewHolder`, not at construction.
     */
    val appNetwork: AppNetworkManager by inject()
    val maasRepository by inject<MaasRepository>()

    /**
     * Any other timeline item type falls through to the other delegates of the adapter.
     */
    override fun isForViewType(item: TimelineAdapterItem, items: MutableList<TimelineAdapterItem>, position: Int): Boolean = item is RideHailingStep

    override fun onCreateViewHolder(parent: ViewGroup): TimelineRideHailingViewHolder = TimelineRideHailingViewHolder(parent, appNetwork, maasRepository, composeViewModel)

    override fun onBindViewHolder(
        item: RideHailingStep,
        viewHolder: TimelineRideHailingViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, including a partial update, redraws the whole row.
        viewHolder.bindItem(item, startDate, fragment, timelineListener)
    }
}
