/*
 * Fills one recycled timeline row for a free-floating vehicle step. `bindItem` looks up the step's
 * operator in the app network and then sets the header, the operator and mode labels, and the
 * duration and intermediate-stops section. It then builds info blocks for plate, vehicle id,
 * autonomy and price, followed by the action buttons and notes. The only state that lives outside
 * the holder is the expanded flag of the intermediate-stops panel, which `TimelineStates` keeps
 * per adapter position so it survives rebinding. Child views are looked up once at construction
 * and rewritten on every bind, so each bind must reset whatever a previous step may have set.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.freefloatingvehicle

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.button.MaterialButton
import com.calberio.core.data.transport.getFreeFloatingTypeNameRes
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.inflate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.action.TaggingInfo
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops
import com.ncapdevi.fragnav.NavigationFragment
import org.apmem.tools.layouts.FlowLayout

open class TimelineFreeFloatingVehicleViewHolder(
    parent: ViewGroup,
    layout: Int,
    val appNetworkManager: AppNetworkManager,
    private val composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(inflateView(parent, layout), composeViewModel) {

    /**
     * Each of these lookups runs once per holder and is reused for every step later bound to it.
     */
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val textMode: TextView = itemView.findViewById(R.id.text_mode)
    private val operatorImg: ImageView = itemView.findViewById(R.id.image_operator)
    private val operatorText: TextView = itemView.findViewById(R.id.text_operator)
    private val primaryButton: MaterialButton = itemView.findViewById(R.id.primary_button)
    private val primaryProgress: ProgressBar = itemView.findViewById(R.id.primary_progress)
    private val secondaryButton: MaterialButton = itemView.findViewById(R.id.button_secondary_action)
    private val infoView: ImageView = itemView.findViewById(R.id.moreInfoButton)
    private val moreInfoClickZone: View = itemView.findViewById(R.id.moreInfoClickZone)
    private val searchView: ImageView = itemView.findViewById(R.id.searchView)
    private val flowLayoutBlocks: FlowLayout = itemView.findViewById(R.id.flowLayoutBlocks)
    private val timelineStepStopsAndDurationLayout: LinearLayout =
        itemView.findViewById(R.id.timelineStepStopsAndDurationLayout)
    private val stepIntermediateStepsLabelLayout: ViewGroup =
        itemView.findViewById(R.id.step_intermediate_steps_label_layout)
    private val stepIntermediateStepsLabelArrow: ImageView =
        itemView.findViewById(R.id.step_intermediate_steps_label_arrow)
    private val stepIntermediateStepsLabelText: TextView =
        itemView.findViewById(R.id.step_intermediate_steps_label_text)
    private val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    private val stepIntermediateStepsLayout: TimelineIntermediateStepsLayoutStops =
        itemView.findViewById(R.id.step_intermediate_steps_layout)
    private val stepOverflow: ImageView = itemView.findViewById(R.id.step_overflow)

    /**
     * The departure point of the timeline decoration is aligned vertically with the header title.
     */
    override fun getDeparturePointYAnchorView(): View = stepHeaderTitle

    fun bindItem(
        step: FreeFloatingVehicleStep,
        fragment: NavigationFragment,
        timelineStates: TimelineStates,
        timelineListener: RoadmapV2TimelineListener?
    ) {
        stepHeaderTitle.text = getHeaderTitle(step)

        // The brand map is keyed by the step's operator id, and a missing entry gives null. Later
        // code tolerates that through `operator?.id` and `operator?.primaryColor`, while an entry
        // of another type would make the cast throw.
        val operator = appNetworkManager.network.brands[step.freeFloatingInfo.operatorId] as AppNetwork.Operator?

        bindOperatorInfo(operator, step, textMode, operatorText, operatorImg)

        // This runs after `bindOperatorInfo`, which also receives `textMode`, so this value wins.
        // A null mode or a missing name resource leaves the text null.
        textMode.text = step.mode?.getFreeFloatingTypeNameRes()?.let { itemView.context.getString(it) }

        setupTimelineIndications(step, fragment, timelineStates, stepOverflow, timelineListener)

        // Recycled holders still carry the blocks of the previous step, so they are cleared before
        // new ones are inflated.
        flowLayoutBlocks.removeAllViews()

        // Blocks appear in this order: plate, vehicle id, autonomy, price. Each is added only when
        // its value is non-null, so an empty list leaves the flow layout empty.
        val infoBlocks = mutableListOf<DetailViewInfo.InfoBlock>()
        step.freeFloatingInfo.plateNumber?.let {
            infoBlocks.add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(com.calberio.core.R.string.free_floating_plate),
                    StringResource(it),
                    ColorResource(com.calberio.design.R.color.black)
                )
            )
        }

        step.freeFloatingInfo.name?.let {
            infoBlocks.add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(com.calberio.core.R.string.free_floating_vehicle_id),
                    StringResource(it),
                    ColorResource(com.calberio.design.R.color.black)
                )
            )
        }

        // Unlike the other blocks, autonomy also passes a battery icon and uses the green battery
        // colour for both value and icon.
        step.freeFloatingInfo.autonomy?.let {
            infoBlocks.add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(com.calberio.core.R.string.free_floating_vehicle_autonomy),
                    StringResource(it),
                    ColorResource(com.calberio.design.R.color.battery_green_level),
                    false,
                    com.calberio.core.R.drawable.ic_battery_black_24dp,
                    com.calberio.design.R.color.battery_green_level
                )
            )
        }

        // `getPriceValue` turns the step cost into display text; a null result drops the price
        // block.
        getPriceValue(fragment.resources, step.cost)?.let {
            infoBlocks.add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(com.calberio.core.R.string.free_floating_vehicle_price),
                    StringResource(it),
                    ColorResource(R.color.roadmap_v2_timeline_price_color)
                )
            )
        }

        val taggingInfo = TaggingInfo(step.mode.mode, true)
        // The step's actions are converted into place-type actions tied to this vehicle's id and,
        // when known, its operator's id. The raw actions and the converted ones are both passed to
        // `setActionsButtons`.
        val actions = step.actions.toPlaceTypeAction(
            placeId = step.freeFloatingInfo.id,
            operatorId = operator?.id,
            taggingInfo = taggingInfo
        )

        setActionsButtons(
            primaryButton = primaryButton,
            primaryProgress = primaryProgress,
            secondaryButton = secondaryButton,
            infoView = infoView,
            searchView = searchView,
            actions = step.actions,
            primaryActionV2 = actions,
            fragment = fragment,
            operatorColor = operator?.primaryColor,
            timelineListener = timelineListener,
            moreInfoClickZone = moreInfoClickZone
        )

        // Inflation happens only after all blocks are collected, using the fragment's inflater.
        inflate(infoBlocks, flowLayoutBlocks, fragment.layoutInflater)

        // Notes are tinted with the operator colour, which is null when no operator was found.
        addNotes(step.notes, itemView, operator?.primaryColor)
    }

    /**
     * Sets up the lower part of the row: the duration, the intermediate-stops label and panel, and
     * the map button. Every visibility and click listener is set in both branches, so a recycled
     * holder never keeps the previous step's setup.
     */
    private fun setupTimelineIndications(
        step: FreeFloatingVehicleStep,
        fragment: NavigationFragment,
        timelineStates: TimelineStates,
        stepOverflow: ImageView,
        timelineListener: RoadmapV2TimelineListener?
    ) {
        // A zero or negative duration hides the divider and the duration text.
        if (step.timelineDurationInSec <= 0) {
            timelineStepStopsAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            stepDuration.visibility = View.GONE
        } else {
            timelineStepStopsAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            stepDuration.visibility = View.VISIBLE
            stepDuration.text =
                TimelineViewHolderHelper.formatDuration(step.timelineDurationInSec, fragment.resources)
        }

        // `TextUtils.isEmpty` treats both null and "" as empty, and in either case the whole label
        // layout is hidden.
        val timelineIntermediateStepsLabel: CharSequence? = step.getTimelineIntermediateStepsLabel(fragment.context)
        if (TextUtils.isEmpty(timelineIntermediateStepsLabel)) {
            stepIntermediateStepsLabelLayout.visibility = View.GONE
        } else {
            stepIntermediateStepsLabelLayout.visibility = View.VISIBLE
            stepIntermediateStepsLabelText.text = timelineIntermediateStepsLabel

            // For screen readers the label gets a suffix: the walking string for walk mode,
            // otherwise the before-arrival string.
            if (step.mode == Modes.WALK) {
                stepIntermediateStepsLabelText.contentDescription =
                    "$timelineIntermediateStepsLabel ${fragment.resources.getString(com.calberio.core.R.string.walking)}"
            } else {
                stepIntermediateStepsLabelText.contentDescription =
                    "$timelineIntermediateStepsLabel ${fragment.resources.getString(com.calberio.core.R.string.before_arrival)}"
            }
        }

        if (!step.hasTimelineIntermediateSteps()) {
            stepIntermediateStepsLayout.visibility = View.GONE
            stepIntermediateStepsLabelArrow.visibility = View.GONE
            // The listener is removed so that a row without stops no longer toggles a panel left
            // over from an earlier step.
            stepIntermediateStepsLabelLayout.setOnClickListener(null)
        } else {
            stepIntermediateStepsLayout.visibility = View.VISIBLE
            stepIntermediateStepsLabelArrow.visibility = View.VISIBLE

            // Reads the expanded flag under the key "intermediate_steps_expanded" at this adapter
            // position, defaulting to collapsed. This lets a row that is scrolled away and rebound
            // reopen in the same state.
            val stateBoolean = timelineStates.getStateBoolean(
                adapterPosition,
                "intermediate_steps_expanded",
                false
            )
            stepIntermediateStepsLayout.populateView(
                step,
                step.indications,
                stateBoolean,
                stepIntermediateStepsLabelArrow
            )
            // `adapterPosition` is read when the click happens, but `stateBoolean` is the value
            // captured at bind time. The panel is toggled first, then the stored state.
            stepIntermediateStepsLabelLayout.setOnClickListener {
                stepIntermediateStepsLayout.toggleIntermediateStepsPanel()
                timelineStates.toggleStateBoolean(
                    adapterPosition,
                    "intermediate_steps_expanded",
                    stateBoolean
                )
            }
        }

        // The overflow slot is reused as a show-on-map button; with a null listener the click does
        // nothing.
        stepOverflow.setImageResource(R.drawable.ic_roadmap_map)
        stepOverflow.contentDescription = fragment.resources.getString(com.calberio.core.R.string.show_step)
        stepOverflow.setOnClickListener { timelineListener?.seeStepOnMap(step) }
    }

    /**
     * `from` may be null, in which case its name and city are passed as null to the helper.
     */
    private fun getHeaderTitle(step: Step): CharSequence {
        val from = step.from
        return TimelineViewHolderHelper.getDepartureInfos(
            step.departureHour,
            from?.name,
            from?.city,
            stepHeaderTitle.context
        )
    }

    /**
     * The decoration's intermediate points come from the stops panel, so they follow its expanded
     * or collapsed layout.
     */
    override fun getIntermediatesPointsY(): IntArray {
        return TimelineViewHolderHelper.getIntermediatesPointsY(itemView, stepIntermediateStepsLayout)
    }

    override fun getIntermediatesPointsYVisibility(): FloatArray {
        return TimelineViewHolderHelper.getIntermediatesPointsYVisibility(itemView, stepIntermediateStepsLayout)
    }

}

/**
 * Inflates without attaching, because the RecyclerView attaches the item view itself. This is a
 * top-level function so it can run in the superclass constructor call before any field of the
 * holder exists.
 */
private fun inflateView(parent: ViewGroup, @LayoutRes layout: Int): View {
    return LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
