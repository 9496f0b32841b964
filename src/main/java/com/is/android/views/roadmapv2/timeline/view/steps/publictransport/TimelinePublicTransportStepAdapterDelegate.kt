/*
 * Plugs public-transport steps into a delegate-based list adapter. It claims only items that are
 * PTStep and builds each view holder with the shared compose view model. On bind it hands the step
 * to the holder together with every collaborator given to the constructor except the compose view
 * model. Those collaborators, including the shared TimelineStates that keeps per-position UI
 * state, are held for the delegate's lifetime and passed on unchanged each time.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.feature.interop.attendance.AttendanceInterop
import com.calberio.feature.interop.transport.DisruptionPatternAndroidViewFactory
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The nullable activity, attendance interop and pattern factory are forwarded to the view holder
 * without any null check here.
 */
class TimelinePublicTransportStepAdapterDelegate(
  private val activity: FragmentActivity?,
  private val fragment: NavigationFragment,
  private val timelineStates: TimelineStates,
  private val timelineListener: RoadmapV2TimelineListener,
  private val appNetworkManager: AppNetworkManager,
  private val sdkTagManager: SDKTagManager,
  private val attendanceInterop: AttendanceInterop?,
  private val patternAndroidViewFactory: DisruptionPatternAndroidViewFactory?,
  private val composeViewModel: ComposeViewModel
) : AbsListItemAdapterDelegate<PTStep, TimelineAdapterItem, TimelinePublicTransportStepViewHolder>() {

  override fun isForViewType(
    item: TimelineAdapterItem,
    items: List<TimelineAdapterItem>,
    position: Int
  ): Boolean {
    // The type check alone decides; the position and the other list items are not consulted.
    return item is PTStep
  }

  override fun onCreateViewHolder(parent: ViewGroup): TimelinePublicTransportStepViewHolder {
    return TimelinePublicTransportStepViewHolder(parent, composeViewModel = composeViewModel)
  }

  override fun onBindViewHolder(
    step: PTStep,
    viewHolder: TimelinePublicTransportStepViewHolder,
    list: List<Any>
  ) {
    // The payload list is ignored, so partial rebinds run the same full bind as a fresh one.
    viewHolder.bind(
      activity,
      fragment,
      step,
      timelineStates,
      timelineListener,
      appNetworkManager,
      sdkTagManager,
      attendanceInterop,
      patternAndroidViewFactory
    )
  }

}
