/*
 * Shows one car rental step in the trip timeline. bindItem fills the header, mode label, operator,
 * info blocks, action buttons and notes from a CarRentalStep, taking the operator from the
 * network's brands by the station's operatorId. setupTimelineIndications sets the duration, the
 * intermediate steps label and an expandable stops panel. That panel's expanded flag is kept in
 * TimelineStates under the adapter position, so it survives rebinding. The overridden anchor and
 * point methods give the base decoratable holder the header view, and the stop positions and
 * visibilities computed by TimelineViewHolderHelper.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.carrental

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.calberio.core.ui.DetailViewInfo.InfoBlock
import com.calberio.core.ui.inflate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.CarRentalStep
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops
import com.ncapdevi.fragnav.NavigationFragment
import org.apmem.tools.layouts.FlowLayout
import com.calberio.core.R as CoreR
import com.calberio.design.R as DesignR

/**
 * The caller-supplied layout is inflated without attaching it to the parent, because RecyclerView
 * adds item views itself.
 */
open class TimelineCarRentalViewHolder(parent: ViewGroup, layout: Int, val appNetworkManager: AppNetworkManager, private val composeViewModel: ComposeViewModel) : TimelineBaseStepDecoratableViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false,
    ),
    composeViewModel,
) {
    private var stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private var modeText: TextView = itemView.findViewById(R.id.text_mode)
    private var operatorImg: ImageView = itemView.findViewById(R.id.image_operator)
    private var operatorText: TextView = itemView.findViewById(R.id.text_operator)
    private var primaryButton: MaterialButton = itemView.findViewById(R.id.primary_button)
    private var primaryProgress: ProgressBar = itemView.findViewById(R.id.primary_progress)
    private var secondaryButton: MaterialButton = itemView.findViewById(R.id.button_secondary_action)
    private var flowLayoutBlocks: FlowLayout = itemView.findViewById(R.id.flowLayoutBlocks)
    private var infoView: ImageView = itemView.findViewById(R.id.moreInfoButton)
    private var moreInfoClickZone: View = itemView.findViewById(R.id.moreInfoClickZone)
    private val timelineStepStopsAndDurationLayout: LinearLayout = itemView.findViewById(R.id.timelineStepStopsAndDurationLayout)
    private val stepIntermediateStepsLabelLayout: ViewGroup = itemView.findViewById(R.id.step_intermediate_steps_label_layout)
    private val stepIntermediateStepsLabelArrow: ImageView = itemView.findViewById(R.id.step_intermediate_steps_label_arrow)
    private val stepIntermediateStepsLabelText: TextView = itemView.findViewById(R.id.step_intermediate_steps_label_text)

    private val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    private val stepIntermediateStepsLayout: TimelineIntermediateStepsLayoutStops = itemView.findViewById(R.id.step_intermediate_steps_layout)

    private val stepOverflow: ImageView = itemView.findViewById(R.id.step_overflow)

    /**
     * The header title is the vertical anchor of the step's departure point.
     */
    override fun getDeparturePointYAnchorView(): View = stepHeaderTitle

    /**
     * Every view is overwritten or cleared here, so a recycled holder keeps nothing from the step
     * it showed before.
     */
    fun bindItem(step: CarRentalStep, fragment: NavigationFragment, timelineStates: TimelineStates, timelineListener: RoadmapV2TimelineListener?) {
        stepHeaderTitle.text = getHeaderTitle(step)
        modeText.text = fragment.resources.getString(CoreR.string.mode_car_sharing_station).capitalized()
        // This is null when the step has no station or the id is not among the network's brands.
        // Later calls then get a null operator and a null primary color.
        val operator = appNetworkManager.network.brands[step.carRentalStation?.operatorId]

        bindOperatorInfo(operator, step, modeText, operatorText, operatorImg)

        // Cleared first because holders are reused; otherwise blocks from the previous step would
        // stay beside the new ones.
        flowLayoutBlocks.removeAllViews()
        val infoBlocks = arrayListOf<InfoBlock>()
        // A vehicle count block is added only when the station reports nbCars. The value is turned
        // into an Int to choose the plural form, so 1 picks the singular text.
        step.carRentalStation?.nbCars?.let {
            val infoBlock = InfoBlock.Default(StringResource(CoreR.string.car_rental_vehicle), StringResource(CoreR.plurals.vehicles_count, it.toInt()), ColorResource(DesignR.color.black))
            infoBlocks.add(infoBlock)
        }
        // A null price value means the step gets no price block.
        val priceValue = getPriceValue(fragment.resources, step.cost)
        if (priceValue != null) {
            val infoBlock = InfoBlock.Default(
                StringResource(CoreR.string.free_floating_vehicle_price),
                StringResource(priceValue),
                ColorResource(R.color.roadmap_v2_timeline_price_color),
            )
            infoBlocks.add(infoBlock)
        }

        setupTimelineIndications(step, fragment, timelineStates, stepOverflow, timelineListener)

        // This is null when the step has no actions. Both fromId and the destination Poi use the
        // step's start point, with its lat and lon converted to Double.
        val stepAction = step.actions?.toPlaceTypeAction(
            fromId = step.startPoint?.id,
            departureTime = step.departure,
            to = step.startPoint?.let {
                Poi(
                    id = it.id,
                    name = it.name,
                    latLng = LatLng(it.lat.toDouble(), it.lon.toDouble()),
                )
            },
            operatorId = operator?.id,
        )
        // Buttons are tinted with the operator's primary color when an operator was found.
        setActionsButtons(
            primaryButton,
            primaryProgress,
            secondaryButton,
            infoView,
            null,
            step.actions,
            stepAction,
            fragment,
            operator?.primaryColor,
            timelineListener,
            moreInfoClickZone,

        )

        // Inflated only once the list is complete, so the count block, when present, comes before
        // the price block.
        infoBlocks.inflate(flowLayoutBlocks, fragment.layoutInflater)

        // Notes take the operator color too, or null without an operator.
        addNotes(step.notes, itemView, operator?.primaryColor)
    }

    private fun setupTimelineIndications(
        step: CarRentalStep,
        fragment: NavigationFragment,
        timelineStates: TimelineStates,
        stepOverflow: ImageView,
        timelineListener: RoadmapV2TimelineListener?,
    ) {
        // Step duration
        if (step.timelineDurationInSec <= 0) {
            // With no positive duration, dividers are turned off so no separator stands next to
            // the empty duration text.
            timelineStepStopsAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            stepDuration.text = null
        } else {
            timelineStepStopsAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            stepDuration.text = TimelineViewHolderHelper.formatDuration(step.timelineDurationInSec, fragment.resources)
        }

        // Intermediate steps label
        val intermediateStepsLabel = step.getTimelineIntermediateStepsLabel(fragment.requireContext())
        // isEmpty treats null and "" alike, and hides the whole label layout in both cases.
        if (TextUtils.isEmpty(intermediateStepsLabel)) {
            stepIntermediateStepsLabelLayout.visibility = View.GONE
        } else {
            stepIntermediateStepsLabelLayout.visibility = View.VISIBLE
            stepIntermediateStepsLabelText.text = intermediateStepsLabel
            // The spoken description appends "walking" text for walk mode, and "before arrival"
            // text otherwise.
            if (step.mode == Modes.WALK) {
                stepIntermediateStepsLabelText.contentDescription = "$intermediateStepsLabel ${fragment.resources.getString(CoreR.string.walking)}"
            } else {
                stepIntermediateStepsLabelText.contentDescription = "$intermediateStepsLabel ${fragment.resources.getString(CoreR.string.before_arrival)}"
            }
        }

        // Intermediate steps
        if (!step.hasTimelineIntermediateSteps()) {
            // The click listener is removed as well, so a reused holder keeps no toggle from an
            // earlier step.
            stepIntermediateStepsLayout.visibility = View.GONE
            stepIntermediateStepsLabelArrow.visibility = View.GONE
            stepIntermediateStepsLabelLayout.setOnClickListener(null)
        } else {
            stepIntermediateStepsLayout.visibility = View.VISIBLE
            stepIntermediateStepsLabelArrow.visibility = View.VISIBLE
            // Read per adapter position with a default of false, so a step shown for the first
            // time starts collapsed and a rebound one restores its panel.
            val intermediateStepsExpanded = timelineStates.getStateBoolean(adapterPosition, "intermediate_steps_expanded", false)
            stepIntermediateStepsLayout.populateView(step, step.indications, intermediateStepsExpanded, stepIntermediateStepsLabelArrow)
            // adapterPosition is read when the click happens, not at bind time. The panel and the
            // stored flag are toggled together, so the next bind matches what is on screen.
            stepIntermediateStepsLabelLayout.setOnClickListener {
                stepIntermediateStepsLayout.toggleIntermediateStepsPanel()
                timelineStates.toggleStateBoolean(
                    adapterPosition,
                    "intermediate_steps_expanded",
                    intermediateStepsExpanded,
                )
            }
        }

        // STEP option
        stepOverflow.setImageResource(R.drawable.ic_roadmap_map)
        stepOverflow.contentDescription = fragment.resources.getString(CoreR.string.show_step)
        // Tapping asks the listener to show this step on the map. Nothing happens when no listener
        // was given.
        stepOverflow.setOnClickListener { v ->
            timelineListener?.seeStepOnMap(step)
        }
    }

    /**
     * Built from the departure hour and the from place's name and city. A null from passes null
     * for both.
     */
    private fun getHeaderTitle(step: Step): CharSequence {
        return TimelineViewHolderHelper.getDepartureInfos(
            step.departureHour,
            step.from?.name,
            step.from?.city,
            stepHeaderTitle.context,
        )
    }

    /**
     * Worked out by the helper from the item view and the intermediate stops layout.
     */
    override fun getIntermediatesPointsY(): IntArray {
        return TimelineViewHolderHelper.getIntermediatesPointsY(itemView, stepIntermediateStepsLayout)
    }

    override fun getIntermediatesPointsYVisibility(): FloatArray {
        return TimelineViewHolderHelper.getIntermediatesPointsYVisibility(itemView, stepIntermediateStepsLayout)
    }
}
