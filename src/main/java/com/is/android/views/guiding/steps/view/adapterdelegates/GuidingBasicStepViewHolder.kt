package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.R
import com.`is`.android.databinding.GuidingRoadmapV2TimelineItemPtStepViewBinding
import com.`is`.android.domain.trip.results.Schedule
import com.`is`.android.sharedextensions.toHtml
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.ScheduleModelView
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.TimelineDisruptionsLayout
import java.util.Date

/**
 * Guidance card of a step with no row of its own: what to do ("Walk to", "Get off at"...) and
 * where, the step's duration and the disruptions of its line; the overflow button stays hidden
 * unless a subclass shows it. On the public transport card ([layout]
 * guiding_roadmap_v2_timeline_item_pt_step_view) a ride also shows its line, direction, next
 * departure, stops and where to get off.
 */
open class GuidingBasicStepViewHolder(
    parent: ViewGroup,
    protected val composeViewModel: ComposeViewModel,
    layout: Int = R.layout.guiding_roadmap_v2_timeline_item_basic_step,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    protected val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    protected val stepSubtitle: TextView = itemView.findViewById(R.id.step_subtitle)
    protected val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    protected val stepOverflow: View = itemView.findViewById(R.id.step_overflow)
    protected val stepFrameLayout: View = itemView.findViewById(R.id.layout_timeline_step_item)
    private val disruptionsLayout: TimelineDisruptionsLayout = itemView.findViewById(R.id.step_alert_traffic_layout)
    private val ptStepView = if (layout == R.layout.guiding_roadmap_v2_timeline_item_pt_step_view) {
        GuidingRoadmapV2TimelineItemPtStepViewBinding.bind(itemView)
    } else {
        null
    }

    fun bindItem(step: GuidingStep, timelineStates: TimelineStates, sdkTagManager: SDKTagManager) {
        val resources = itemView.resources
        stepHeaderTitle.text = TimelineViewHolderHelper.formatDestination(step.step, resources)
        stepSubtitle.text = step.step.from?.name.orEmpty()
        TimelineViewHolderHelper.hideTextViewIfEmpty(stepSubtitle)
        val duration = step.step.timelineDurationInSec
        stepDuration.visibility = if (duration > 0) View.VISIBLE else View.GONE
        stepDuration.text = TimelineViewHolderHelper.formatDuration(duration, resources)
        stepOverflow.visibility = View.GONE
        stepOverflow.setOnClickListener(null)
        disruptionsLayout.populateView(step.step, timelineStates, bindingAdapterPosition, sdkTagManager, null, null)
        moveStepFrameLayout()
    }

    /**
     * On the public transport card, after [bindItem]: the ride's line and direction, its next
     * departure (the real-time one of [realTime], with when it came, once the guidance has it,
     * else the journey's time), the stops passed and where to get off; a step of another kind
     * keeps only the basic card.
     */
    fun bindPublicTransport(step: GuidingStep.PublicTransport?, realTime: Pair<JourneySchedulesResponse, Date>?) {
        val binding = ptStepView ?: return
        listOf(binding.stepTitleIcon, binding.timelineStepNextDepartureLayout, binding.timelineStepNextDepartureLastRefresh,
            binding.stepIntermediateStepsLayout, binding.endStepHeaderLayout).forEach { it.isVisible = step != null }
        val ride = step?.ptStep ?: return
        val context = itemView.context
        binding.stepTitleIcon.setImageDrawable(ride.mode.getDrawableCircle(context))
        binding.stepHeaderTitle.text = TimelineViewHolderHelper.formatLineName(ride.line)
        binding.stepSubtitle.text = TimelineViewHolderHelper.formatSubtitle(ride.direction, context)
        TimelineViewHolderHelper.hideTextViewIfEmpty(binding.stepSubtitle)

        val schedule = ScheduleModelView(
            realTime?.first?.departureDateTime?.let { text ->
                val departure = DateTools.parseISO8601Date(text)
                Schedule(
                    departureDateTime = departure,
                    departureWait = ((departure.time - System.currentTimeMillis()) / 1000).toInt(),
                    realTime = (if (realTime.first.departureRealTime) RealTimeStatus.REALTIME else RealTimeStatus.THEORETIC).name
                )
            } ?: Schedule(departureDateTime = DateTools.getDate(ride.departureHour, "HH:mm"), realTime = RealTimeStatus.THEORETIC.name)
        )
        binding.timelineStepNextDepartureLayout.removeAllViews()
        binding.timelineStepNextDepartureLayout.addView(TextView(context).apply { setText(R.string.trips_guiding_next_departures) })
        schedule.text?.let { text ->
            binding.timelineStepNextDepartureLayout.addView(TextView(context).apply {
                this.text = text.toString().toHtml()
                setTextColor(schedule.getTextColorResId(context))
                setPadding((8 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
            })
        }
        binding.timelineStepNextDepartureLastRefresh.text =
            realTime?.let { context.getString(R.string.instantbase_stand_last_update, CoreFormatTools.getHours(it.second)) }.orEmpty()
        TimelineViewHolderHelper.hideTextViewIfEmpty(binding.timelineStepNextDepartureLastRefresh)

        binding.stepIntermediateStepsLayout.populateView(ride, ride.intermediateStops.map { it.name.orEmpty() }, true, null)
        binding.endStepHeaderTitle.text = ride.to?.name?.let { context.getString(R.string.roadmap_v2_timeline_get_off, it) }.orEmpty()
    }

    /**
     * Lays the step frame over the header, so that the timeline drawn in it starts at the step's
     * title; rows that keep their frame below their content override it with nothing.
     */
    open fun moveStepFrameLayout() {
        itemView.doOnLayout {
            stepFrameLayout.translationY = -(stepFrameLayout.top - stepHeaderTitle.top).toFloat()
        }
    }
}
