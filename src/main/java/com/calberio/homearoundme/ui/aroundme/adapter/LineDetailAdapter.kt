/*
 * Builds a list adapter whose rows show transport lines, each matched to a departure group in
 * knownArrivalMap by line id and, when the line has a direction, by direction display. The matched
 * group supplies the row's direction text, up to two upcoming departures, the attendance view and
 * the click arguments. Rows with no group or no departures show a see-schedules hint instead.
 * Lists are diffed off the main thread by TransportLineDiffCallback.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.databinding.BottomSheetDetailLineInfoBinding
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.core.util.LineIconLoader
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.feature.interop.attendance.AttendanceFromScreen
import com.calberio.feature.interop.attendance.AttendanceInterop
import com.calberio.feature.interop.homearoundme.model.LineDepartureGroup
import com.calberio.feature.interop.homearoundme.model.Transport
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.`is`.android.sharedextensions.parseColor
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The departure groups given here are captured by the delegate, so rows are matched against this
 * list for as long as the adapter is in use.
 */
fun lineDetailAdapter(
  knownArrivalMap: List<LineDepartureGroup>,
  attendanceInterop: AttendanceInterop?,
  fragment: NavigationFragment,
  onClick: (Transport.Line, StopPointTimeSchedule?, Place.StopPoint?, LineDepartureGroup?) -> Unit
) =
  AsyncListDifferDelegationAdapter(
    TransportLineDiffCallback(),
    transportLineAdapterDelegate(
      knownArrivalMap,
      attendanceInterop,
      fragment,
      onClick
    )
  )

/** A departure in the form of the line rows: the view is hidden without one. */
private fun UpcomingDepartureView.setSchedule(schedule: StopPointTimeSchedule?, isRealTime: Boolean) {
  // Visibility is set before the null return so an empty slot hides a recycled view that showed a
  // departure before.
  isVisible = schedule != null
  schedule ?: return
  // A true isRealTime forces the REALTIME status; otherwise the schedule's own status is used, and
  // the wait is passed as text.
  setSchedule(if (isRealTime) RealTimeStatus.REALTIME else schedule.realTime, schedule.info, schedule.departureWait.toString(), null, false)
}

private fun setRealtimeVisibility(realtimeTextView: TextView, realtimeView: ImageView, firstSchedule: StopPointTimeSchedule?) {
  // Without a schedule both views are hidden and their text and tint are left as they were.
  if (firstSchedule == null) {
    realtimeTextView.isVisible = false
    realtimeView.isVisible = false
    return
  }

  // Theoretic and end-of-service times are tinted black; every other status gets the realtime
  // colour.
  val colorIconColorRes = when (firstSchedule.realTime) {
    RealTimeStatus.THEORETIC -> com.calberio.design.R.color.black
    RealTimeStatus.ENDOFSERVICE -> com.calberio.design.R.color.black
    else -> com.calberio.design.R.color.realtime_view_realtime_color
  }
  val iconColorStateList = ContextCompat.getColorStateList(realtimeTextView.context, colorIconColorRes)
  // DISPLAYINFO shows the info text, or an empty label when it is null; other statuses show the
  // formatted wait.
  val realtimeLabel = when (firstSchedule.realTime) {
    RealTimeStatus.DISPLAYINFO -> firstSchedule.info.orEmpty()
    else -> CoreFormatTools.formatDurationToDisplay(firstSchedule.departureWait, realtimeTextView.resources)
  }
  realtimeTextView.text = realtimeLabel
  realtimeTextView.setTextColor(iconColorStateList)
  ViewCompat.setBackgroundTintList(realtimeTextView, iconColorStateList)
  ViewCompat.setBackgroundTintList(realtimeView, iconColorStateList)
  // The icon shows only for REALTIME or DISPLAYINFO, though it is tinted and animated in every
  // non-null case.
  realtimeView.isVisible = listOf(RealTimeStatus.REALTIME, RealTimeStatus.DISPLAYINFO).contains(firstSchedule.realTime)
  // The animation is started from a posted task, so it runs after the current work on the UI
  // thread.
  realtimeView.post {
    (realtimeView.drawable as AnimationDrawable).start()
  }
}

fun transportLineAdapterDelegate(
  knownArrivalMap: List<LineDepartureGroup>,
  attendanceInterop: AttendanceInterop?,
  fragment: NavigationFragment,
  onClick: (Transport.Line, StopPointTimeSchedule?, Place.StopPoint?, LineDepartureGroup?) -> Unit
): AdapterDelegate<List<Transport.Line>> = adapterDelegateViewBinding<Transport.Line, Transport.Line, BottomSheetDetailLineInfoBinding>(
  { inflater, parent ->
    BottomSheetDetailLineInfoBinding.inflate(inflater, parent, false)
  }
) {
  // The listener is set once per view holder and reads item when clicked, so it uses whichever
  // line is bound at that moment.
  binding.root.setOnClickListener {
    // The first matching group wins; a line with a null directionDisplay matches any group of its
    // line id.
    val lineGroup = knownArrivalMap.find {
      it.lineId == item.line.id && (item.directionDisplay == null || it.lineDirectionDisplay == item.directionDisplay)
    }
    val firstSchedule = lineGroup?.departures?.firstOrNull()

    // With no matching group, the schedule, stop point and group are all passed as null.
    onClick(item, firstSchedule, lineGroup?.stopPoint, lineGroup)
  }
  bind {
    LineIconLoader.getInstance().loadLineDrawable(
      binding.lineIcon.context, item.line.id, item.imageTimestamp, item.imageName, item.color.parseColor(Color.BLACK),
      item.textColor?.parseColor(Color.BLACK) ?: Color.BLACK, item.number, binding.lineIcon
    )

    val lineGroup = knownArrivalMap.find {
      it.lineId == item.line.id && (item.directionDisplay == null || it.lineDirectionDisplay == item.directionDisplay)
    }
    //attendance handling

    kotlin.runCatching {
      // A missing group, departure or congestion value throws here, and runCatching swallows it,
      // so attendance is simply not displayed.
      val firstSchedule = lineGroup?.departures?.firstOrNull()!!
      attendanceInterop?.displayAttendance(
        fragment = fragment,
        attendanceContainerView = binding.attendanceLayout,
        line = item.line,
        stopPointId = lineGroup.stopPoint.id,
        sellPointId = null,
        currentLineId = firstSchedule.destinationId,
        lineDirection = lineGroup.lineDirection ?: firstSchedule.direction,
        stopPointName = firstSchedule.stopPointName,
        congestion = lineGroup.crowdSourcingReport?.congestion!!,
        fromScreen = AttendanceFromScreen.AROUND_ME,
        directionDisplay = item.directionDisplay,
        lineRealtime = lineGroup.crowdSourcingReport?.realtime,
        addMyTrip = lineGroup.crowdSourcingReport?.crowdSourced
      )
    }

    // Fallback order: the first departure's destination, then the line's direction, then an
    // unknown-direction text formatted with the line number.
    binding.lineDirection.text = lineGroup?.departures?.firstOrNull()?.destinationDisplay ?: item.directionDisplay
      ?: binding.lineDirection.context.getString(com.calberio.core.R.string.homescreen_upcoming_departures_unknown_direction, item.number)
    binding.disruptionIcon.isVisible = item.hasDisruption()
    // With a null resource id the icon keeps its previous image.
    item.disruptionIconResId?.let { binding.disruptionIcon.setImageResource(it) }

    // Shown when there is no group or its departure list is empty.
    binding.seeSchedulesHint.isVisible = (lineGroup?.departures?.size ?: 0) == 0

    // With one departure the second view is hidden; with none, both are. The flag only restates a
    // REALTIME status, so each view gets its schedule's own status.
    val firstSchedules = lineGroup?.departures?.getOrNull(0)
    binding.upcomingFirst.setSchedule(firstSchedules, firstSchedules?.realTime == RealTimeStatus.REALTIME)
    val secondSchedules = lineGroup?.departures?.getOrNull(1)
    binding.upcomingSecond.setSchedule(secondSchedules, secondSchedules?.realTime == RealTimeStatus.REALTIME)
  }
}
