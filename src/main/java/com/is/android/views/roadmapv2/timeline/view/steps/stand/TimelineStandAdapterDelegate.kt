/*
 * Routes timeline items that describe stands to TimelineStandStepViewHolder. It creates each
 * holder with the network manager and compose view model, then binds each step with the activity
 * and timeline listener. Which items match depends on whether the activity has the Route feature.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.stand

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.features.Route
import com.calberio.features.hasFeature
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleInformationStep
import com.`is`.android.domain.trip.results.step.ParkStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimelineStandAdapterDelegate(private val activity : FragmentActivity,
                                   private val timelineListener : RoadmapV2TimelineListener,
                                   private val composeViewModel : ComposeViewModel
) : AbsListItemAdapterDelegate<Step, TimelineAdapterItem, TimelineStandStepViewHolder>(),
    KoinComponent {

    override fun isForViewType(item : TimelineAdapterItem, items : MutableList<TimelineAdapterItem>, position : Int) : Boolean {
        // With the Route feature, only free-floating vehicle information uses this delegate;
        // otherwise bike-sharing stations and parks are handled here too.
        return if (activity.hasFeature(Route)) {
            item is FreeFloatingVehicleInformationStep
        } else with(item) {
            this is BikeSharingStationStep || this is ParkStep || this is FreeFloatingVehicleInformationStep
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup) : TimelineStandStepViewHolder {
        return TimelineStandStepViewHolder(parent, appNetwork, composeViewModel)
    }

    override fun onBindViewHolder(step : Step,
                                  viewHolder : TimelineStandStepViewHolder,
                                  list : MutableList<Any>) {
        // The payload list is ignored, so a partial rebind still performs a full bind.
        viewHolder.bindItem(step, activity, timelineListener)
    }

    /**
     * Resolved lazily from Koin on first access, which happens in the first onCreateViewHolder
     * call.
     */
    val appNetwork : AppNetworkManager by inject()
}
