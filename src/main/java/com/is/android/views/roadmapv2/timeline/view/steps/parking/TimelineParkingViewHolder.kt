/*
 * Binds a parking step of a roadmap timeline into a recycled list row: a header with departure
 * time and place, the park's name, info blocks for capacity, free places, price and description,
 * action buttons, notes and a see-on-map button. The constructor inflates the row, each view is
 * looked up once, and bindItem fills all of them from a ParkStep on every bind. bindItem calls the
 * overridden bindOperatorInfo, which writes the park name over the operator text. Actions, notes
 * and the departure header are built by the base class and TimelineViewHolderHelper.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes

import com.google.android.material.button.MaterialButton
import com.calberio.core.data.transport.modeName
import com.calberio.core.ui.DetailViewInfo.InfoBlock
import com.calberio.core.ui.inflate
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.locations.BikePark
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.ParkStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.ncapdevi.fragnav.NavigationFragment

import org.apmem.tools.layouts.FlowLayout

import com.calberio.core.R as CoreR
import com.calberio.design.R as DesignR

/**
 * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
 * appNetworkManager is used to look up the park's operator when binding.
 */
class TimelineParkingViewHolder(
    parent: ViewGroup,
    @LayoutRes layout: Int,
    composeViewModel: ComposeViewModel,
    val appNetworkManager: AppNetworkManager,
) : TimelineBaseStepDecoratableViewHolder(
    itemView = LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    ),
    composeViewModel = composeViewModel,
) {

    /**
     * Every id below must exist in the given layout: each field is declared non-null, so a missing
     * view throws while the holder is being built.
     */
    private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private val operatorImg: ImageView = itemView.findViewById(R.id.image_operator)
    private val operatorText: TextView = itemView.findViewById(R.id.text_operator)
    private val descriptionText: TextView = itemView.findViewById(R.id.text_mode_description)
    private val primaryButton: MaterialButton = itemView.findViewById(R.id.primary_button)
    private val primaryProgressBar: ProgressBar = itemView.findViewById(R.id.primary_progress)
    private val secondaryButton: MaterialButton = itemView.findViewById(R.id.button_secondary_action)
    private val infoView: ImageView = itemView.findViewById(R.id.moreInfoButton)
    private val searchView: ImageView = itemView.findViewById(R.id.searchView)
    private val flowLayoutBlocks: FlowLayout = itemView.findViewById(R.id.flowLayoutBlocks)
    private val moreInfoClickZone: View = itemView.findViewById(R.id.moreInfoClickZone)
    private val seeMap: ImageView = itemView.findViewById(R.id.seeMap)
    private val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    private val stepDurationLayout: View = itemView.findViewById(R.id.timelineStepStopsAndDurationLayout)

    /**
     * Uses the header title as the vertical anchor for the departure point drawn by the base
     * class.
     */
    override fun getDeparturePointYAnchorView(): View {
        return stepHeaderTitle
    }

    /**
     * Requires a ParkStep, since the cast below throws for any other Step type. The park name is
     * written after super runs, so it replaces whatever the base class put in operatorText.
     */
    override fun bindOperatorInfo(
        operator: AppNetwork.Operator?,
        step: Step,
        textMode: TextView,
        operatorText: TextView,
        imageStep: ImageView,
    ) {
        super.bindOperatorInfo(
            operator,
            step,
            textMode,
            operatorText,
            imageStep,
        )

        val parkName = (step as ParkStep).park.park.name
        operatorText.text = parkName
    }

    fun bindItem(
        step: ParkStep,
        fragment: NavigationFragment,
        timelineListener: RoadmapV2TimelineListener?,
    ) {

        // Sets the header title from the step's departure hour and origin, via getHeaderTitle.
        stepHeaderTitle.text = getHeaderTitle(step)

        // Null when the network has no brand for the park's operatorId; then actions and notes get
        // a null primary color.
        val operator =
            appNetworkManager.network.brands.get(step.park.park.operatorId) as AppNetwork.Operator?

        step.transport.modeName?.let { mode ->
            descriptionText.setText(mode)
        }

        //normally we don't use operator infos in this timeline
        bindOperatorInfo(
            null,
            step,
            descriptionText,
            operatorText,
            operatorImg
        )

        val park = step.park.park

        // Clears blocks from the previous binding of this recycled row, so they don't pile up.
        flowLayoutBlocks.removeAllViews()
        val infos = mutableListOf<InfoBlock.Default>()
        //Capacity
        if (park.capacity != BikePark.NO_CAPACITY) {
            // Skipped when capacity equals the NO_CAPACITY marker; the value is a plural, so a
            // capacity of 1 and of 12 take different wording.
            infos.add(
                InfoBlock.Default(
                    title = StringResource(CoreR.string.capacity),
                    value = StringResource(
                        CoreR.plurals.roadmap_v2_parks_capacity_stand,
                        park.capacity
                    )
                )
            )
        }
        //capacityPRM
        if (park.capacityPMR != BikePark.NO_CAPACITY) {
            // Same rule as total capacity, applied to the PMR capacity.
            infos.add(
                InfoBlock.Default(
                    title = StringResource(CoreR.string.capacity_prm),
                    value = StringResource(
                        CoreR.plurals.roadmap_v2_parks_capacity_stand,
                        park.capacityPMR
                    )
                )
            )
        }
        //Free places
        if (park.availability == 1 && park.availableparks != BikePark.NO_CAPACITY) {
            // Shown only when availability is 1 and a real count is known. A count of 0 is colored
            // red and any other count green, so 0 free places shows red and 5 shows green.
            infos.add(
                InfoBlock.Default(
                    title = StringResource(CoreR.string.proximity_detail_bikesharingstation_title_stands),
                    value = StringResource(
                        CoreR.plurals.roadmap_v2_parks_capacity_stand,
                        park.availableparks,
                    ),
                    color = if (park.availableparks == 0) {
                        ColorResource(
                            color = DesignR.color.real_time_red,
                        )
                    } else {
                        ColorResource(
                            color = DesignR.color.real_time_green
                        )
                    },
                )
            )
        }
        //Price
        park.priceInfo?.let {
            // Added only when priceInfo is non-null, and always colored green.
            infos.add(
                InfoBlock.Default(
                    title = StringResource(CoreR.string.priceinfo),
                    value = StringResource(it),
                    color = ColorResource(
                        color = DesignR.color.real_time_green
                    )
                )
            )
        }
        //Duration
        val showDuration = fragment.resources.getBoolean(CoreR.bool.roadmap_step_park_show_duration)
        // A boolean resource decides whether the duration row is shown; stepDuration still gets
        // its text at the end either way.
        stepDurationLayout.visibility = if (showDuration) View.VISIBLE else View.GONE

        //Description
        park.description?.let {
            // Description goes last, after capacity, PMR capacity, free places and price.
            infos.add(
                InfoBlock.Default(
                    title = StringResource(CoreR.string.description),
                    value = StringResource(it)
                )
            )
        }
        // The raw actions and their converted form are both passed to setActionsButtons; the
        // converted list is null when the park has no actions.
        val placeTypeActionsOrig = step.park.actions
        val actions = placeTypeActionsOrig?.toPlaceTypeAction()

        setActionsButtons(
            primaryButton,
            primaryProgressBar,
            secondaryButton,
            infoView,
            searchView,
            step.park.actions,
            actions,
            fragment,
            operator?.primaryColor,
            timelineListener,
            moreInfoClickZone
        )

        // Inflates the collected blocks into the flow layout in the order they were added; if no
        // block was added, the layout stays empty after the clear above.
        infos.inflate(
            flowLayoutBlocks,
            fragment.layoutInflater,
        )

        // Runs after setActionsButtons, so the search icon ends up hidden whatever that call set.
        searchView.visibility = View.GONE
        step.stand?.let { stand ->
            searchView.setOnClickListener {
                timelineListener?.pickStandAlternatives(stand)
            }
        }

        // Notes use the operator's primary color, which is null when no operator was found.
        addNotes(step.notes, itemView, operator?.primaryColor)
        seeMap.contentDescription = seeMap.context.resources.getString(CoreR.string.show_step)
        // Hands the whole step to the listener; nothing happens when the listener is null.
        seeMap.setOnClickListener {
            timelineListener?.seeStepOnMap(step)
        }
        stepDuration.text = step.totalTime
    }


    /**
     * A null origin passes null name and city to the helper, which builds the text using the
     * header view's context.
     */
    private fun getHeaderTitle(step: Step): CharSequence {
        with(step) {
            return TimelineViewHolderHelper.getDepartureInfos(
                departureHour,
                from?.name,
                from?.city,
                stepHeaderTitle.context
            )
        }
    }

}
