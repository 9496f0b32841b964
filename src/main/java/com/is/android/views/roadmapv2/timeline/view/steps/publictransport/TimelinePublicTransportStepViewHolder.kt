/*
 * Fills the roadmap timeline row of one public transport ride and gives the base decoratable
 * holder the positions it needs for the row's timeline. bind writes the departure header, the line
 * name in the line's colour, the direction, the line's disruptions, the duration, the intermediate
 * stops and the get-off header, then points the overflow button at the map. Whether the stops
 * panel is expanded is stored in TimelineStates under the row's position, so a recycled or rebound
 * row shows the panel as the user left it. The overrides give the header title as the departure
 * anchor and read the intermediate points from the stops layout.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.feature.interop.attendance.AttendanceInterop
import com.calberio.feature.interop.transport.DisruptionPatternAndroidViewFactory
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Timeline row of a ride on a public transport line: where and when it leaves, the line and its
 * direction, the line's disruptions, the stops passed (folded by default) and the duration, then
 * where to get off.
 */
class TimelinePublicTransportStepViewHolder(
    parent: ViewGroup,
    composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_pt_step_view, parent, false),
    composeViewModel
) {
    /**
     * Each view is looked up once per holder, and every bind sets the text, visibility or listener
     * of each view it uses, so a recycled row keeps nothing from the step it showed before.
     */
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val stepLineName: TextView = itemView.findViewById(R.id.step_line_name)
    private val stepSubtitle: TextView = itemView.findViewById(R.id.step_subtitle)
    private val stepOverflow: ImageView = itemView.findViewById(R.id.step_overflow)
    private val disruptionsLayout: TimelineDisruptionsLayout = itemView.findViewById(R.id.step_alert_traffic_layout)
    private val stepIntermediateStepsLabelLayout: View = itemView.findViewById(R.id.step_intermediate_steps_label_layout)
    private val stepIntermediateStepsLabelText: TextView = itemView.findViewById(R.id.step_intermediate_steps_label_text)
    private val stepIntermediateStepsLabelArrow: ImageView = itemView.findViewById(R.id.step_intermediate_steps_label_arrow)
    private val stepIntermediateStepsLayout: TimelineIntermediateStepsLayoutStops = itemView.findViewById(R.id.step_intermediate_steps_layout)
    private val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    private val endStepHeaderTitle: TextView = itemView.findViewById(R.id.end_step_header_title)

    /**
     * The departure point of the timeline lines up with the header title, which holds the
     * departure hour and place.
     */
    override fun getDeparturePointYAnchorView(): View = stepHeaderTitle

    /**
     * The Y positions of the stop points are measured by the helper in the stops layout, relative
     * to this row's itemView.
     */
    override fun getIntermediatesPointsY(): IntArray =
        TimelineViewHolderHelper.getIntermediatesPointsY(itemView, stepIntermediateStepsLayout)

    override fun getIntermediatesPointsYVisibility(): FloatArray =
        TimelineViewHolderHelper.getIntermediatesPointsYVisibility(itemView, stepIntermediateStepsLayout)

    fun bind(
        activity: FragmentActivity?,
        fragment: NavigationFragment,
        step: PTStep,
        timelineStates: TimelineStates,
        timelineListener: RoadmapV2TimelineListener,
        appNetworkManager: AppNetworkManager,
        sdkTagManager: SDKTagManager,
        attendanceInterop: AttendanceInterop?,
        patternViewFactory: DisruptionPatternAndroidViewFactory?
    ) {
        val context = itemView.context
        stepHeaderTitle.text = TimelineViewHolderHelper.getDepartureInfos(step.departureHour, step.from?.name, step.from?.city, context)
        stepLineName.text = TimelineViewHolderHelper.formatLineName(step.line)
        stepLineName.setTextColor(step.lineColorToDisplay)
        TimelineViewHolderHelper.hideTextViewIfEmpty(stepLineName)
        stepSubtitle.text = TimelineViewHolderHelper.formatSubtitle(step.direction, context)
        TimelineViewHolderHelper.hideTextViewIfEmpty(stepSubtitle)

        // The activity is passed only when it is a ComponentActivity; any other activity, or none,
        // gives null.
        disruptionsLayout.populateView(step, timelineStates, bindingAdapterPosition, sdkTagManager, patternViewFactory, activity as? ComponentActivity)

        val duration = step.timelineDurationInSec
        // A zero or negative duration hides the field, but its text is still set just below.
        stepDuration.visibility = if (duration > 0) View.VISIBLE else View.GONE
        stepDuration.text = TimelineViewHolderHelper.formatDuration(duration, context.resources)

        val label = step.getTimelineIntermediateStepsLabel(context)
        // TextUtils.isEmpty treats null and "" alike, so either hides the whole label row, arrow
        // included.
        stepIntermediateStepsLabelLayout.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
        stepIntermediateStepsLabelText.text = label
        // With no stops to list, the panel and arrow are hidden and the click listener is cleared,
        // so a row recycled from a ride with stops cannot toggle an empty panel.
        if (!step.hasTimelineIntermediateSteps()) {
            stepIntermediateStepsLayout.visibility = View.GONE
            stepIntermediateStepsLabelArrow.visibility = View.GONE
            stepIntermediateStepsLabelLayout.setOnClickListener(null)
        } else {
            stepIntermediateStepsLayout.visibility = View.VISIBLE
            stepIntermediateStepsLabelArrow.visibility = View.VISIBLE
            // The position is read once and captured by the click listener, so the stored flag
            // stays keyed to the position the row had when bound.
            val position = bindingAdapterPosition
            // Nothing stored for this position means folded; the layout also gets the arrow view
            // along with the stop names.
            val expanded = timelineStates.getStateBoolean(position, INTERMEDIATE_STEPS_EXPANDED, false)
            stepIntermediateStepsLayout.populateView(step, step.intermediateStops.map { it.name.orEmpty() }, expanded, stepIntermediateStepsLabelArrow)
            stepIntermediateStepsLabelLayout.setOnClickListener {
                // The panel toggles first and then its own isExpanded is stored, so the saved flag
                // matches what is on screen, e.g. folded, then tapped, stores true.
                stepIntermediateStepsLayout.toggleIntermediateStepsPanel()
                timelineStates.storeState(position, INTERMEDIATE_STEPS_EXPANDED, stepIntermediateStepsLayout.isExpanded)
            }
        }

        // A step without a destination name gives an empty string, which the next call hides.
        endStepHeaderTitle.text = step.to?.name?.let { context.getString(R.string.roadmap_v2_timeline_get_off, it) }.orEmpty()
        TimelineViewHolderHelper.hideTextViewIfEmpty(endStepHeaderTitle)

        // The overflow listener is set on every bind, so it always opens the step now shown.
        stepOverflow.setOnClickListener { timelineListener.seeStepOnMap(step) }
    }

    /**
     * The key of the expanded flag in TimelineStates; together with the position it gives each row
     * its own flag.
     */
    private companion object {
        const val INTERMEDIATE_STEPS_EXPANDED = "intermediate_steps_expanded"
    }
}
