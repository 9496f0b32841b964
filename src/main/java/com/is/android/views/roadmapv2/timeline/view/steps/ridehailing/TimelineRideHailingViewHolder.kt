/*
 * Fills one ride-hailing row of the timeline. The header shows departure info, and the operator
 * comes from fleet info or else the network brands. A list of info blocks covers the service, the
 * waiting time and the price, and is drawn into a flow layout. The row also sets the duration and
 * the intermediate-steps label, wires the map button and the action buttons, and adds notes. Each
 * raw step action is converted into a MAAS action: taxi webservice actions go through the
 * repository and the others through place-type conversion, and any action that fails to convert is
 * logged and dropped. Every bind resets the flow layout and the listeners, so recycled rows carry
 * nothing over.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.ridehailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.calberio.core.R as CoreR
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.inflate
import com.calberio.design.R as DesignR
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.msp.toOperatorModel
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.RideHailingStep
import com.`is`.android.sharedextensions.isNotEmpty
import com.`is`.android.sharedextensions.toIso8601ExpandedString
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.ncapdevi.fragnav.NavigationFragment

import java.util.Date

import org.apmem.tools.layouts.FlowLayout

/**
 * Inflates the ride-hailing row layout without attaching it to the parent and hands it to the base
 * class. The two data sources are kept for binding.
 */
class TimelineRideHailingViewHolder(
    parent: ViewGroup,
    val appNetworkManager: AppNetworkManager,
    val maasRepository: MaasRepository,
    composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_ridehailing, parent, false),
    composeViewModel
) {
    private var stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private var operatorImg: ImageView = itemView.findViewById(R.id.image_operator)
    private var operatorText: TextView = itemView.findViewById(R.id.text_operator)
    private var infoView: ImageView = itemView.findViewById(R.id.moreInfoButton)
    private var moreInfoClickZone: View = itemView.findViewById(R.id.moreInfoClickZone)
    private var modeText: TextView = itemView.findViewById(R.id.text_mode)
    private var flowLayoutBlocks: FlowLayout = itemView.findViewById(R.id.flowLayoutBlocks)
    private var secondaryButton: MaterialButton = itemView.findViewById(R.id.button_secondary_action)
    private var bookButton: MaterialButton = itemView.findViewById(R.id.button_book)
    private var bookProgress: ProgressBar = itemView.findViewById(R.id.button_book_progress)
    private val stepDistanceAndDurationLayout: LinearLayout = itemView.findViewById(R.id.stepDistanceAndDurationLayout)
    private val stepDistance: TextView = itemView.findViewById(R.id.step_distance)
    private val stepDuration: TextView = itemView.findViewById(R.id.step_duration)
    private val seeStepOnMap: ImageView = itemView.findViewById(R.id.see_step_on_map)
    /**
     * Returns the header title as the departure point Y anchor view that the base class asks for.
     */
    override fun getDeparturePointYAnchorView() = stepHeaderTitle
    fun bindItem(
        step: RideHailingStep,
        startDate: Date?,
        fragment: NavigationFragment,
        timelineListener: RoadmapV2TimelineListener
    ) {
        stepHeaderTitle.text = getHeaderTitle(step)

        // Fleet info, when present, takes precedence over the network's brand list
        val serviceAlreadyUsedOperator = step.rideHailingInfo.fleetInfo?.toOperatorModel()
        // When there is no fleet info and no brand matches `operatorId`, `operator` is null, and
        // its id and primary colour then reach the actions and notes as null.
        val operator = serviceAlreadyUsedOperator ?: appNetworkManager.network.brands[step.rideHailingInfo.operatorId]
        bindOperatorInfo(operator, step, modeText, operatorText, operatorImg)

        // The inner string gets `waitingTime / 60`, for example 300 gives 5. The outer string
        // wraps that text.
        val waitingTime = fragment.getString(
            CoreR.string.ri_estimated_waiting_time,
            fragment.resources.getString(CoreR.string.ri_waiting_time, step.rideHailingInfo.waitingTime / 60)
        )

        // Block order is service, then departure, then price. The service block appears only for a
        // non-empty name and the price only when a value exists, so the list has two to three
        // blocks.
        buildList {
            if (step.rideHailingInfo.serviceName.isNotEmpty()) {
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(CoreR.string.vtc_service),
                        value = StringResource(step.rideHailingInfo.serviceName.orEmpty()),
                        color = ColorResource(DesignR.color.black)
                    )
                )
            }
            add(
                DetailViewInfo.InfoBlock.Default(
                    title = StringResource(CoreR.string.vtc_departure),
                    value = StringResource(waitingTime),
                    color = ColorResource(DesignR.color.real_time_green)
                )
            )
            // `step.cost` only produces a price block when `getPriceValue` returns non-null.
            getPriceValue(fragment.resources, step.cost)?.let { priceValue ->
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(CoreR.string.free_floating_vehicle_price),
                        value = StringResource(priceValue),
                        color = ColorResource(R.color.roadmap_v2_timeline_price_color)
                    )
                )
            }
        }.apply {
            // For example, 0 hides the divider and blanks the duration, while 600 shows the middle
            // divider and the formatted duration.
            val timelineDurationInSec = step.timelineDurationInSec
            // Zero or negative duration hides the divider and clears the duration text.
            if (timelineDurationInSec <= 0) {
                stepDistanceAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                stepDuration.text = null
            } else {
                stepDistanceAndDurationLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                stepDuration.text = TimelineViewHolderHelper.formatDuration(timelineDurationInSec, fragment.resources)
            }

            // The distance view shows the intermediate-steps label rather than a distance.
            stepDistance.text = step.getTimelineIntermediateStepsLabel(fragment.context)

            // Setting the listener on every bind replaces the one left from the previous step on a
            // recycled row.
            seeStepOnMap.setOnClickListener {
                timelineListener.seeStepOnMap(step)
            }

            // The raw actions and their converted MAAS forms go to the button setup together. The
            // operator colour is passed for tinting, and it is null when no operator was found.
            setActionsButtons(
                bookButton = bookButton,
                bookProgress = bookProgress,
                secondaryButton = secondaryButton,
                infoView = infoView,
                moreInfoClickZone = moreInfoClickZone,
                actions = step.actions,
                maasActions = step.actions.mapNotNull {
                    // Actions that cannot be built are logged and skipped
                    try {
                        // A missing `lat` or `lon` throws here, and the catch below then drops the
                        // action.
                        val from = Poi(
                            name = step.from.name,
                            id = step.from.id,
                            latLng = LatLng(step.from.lat!!, step.from.lon!!)
                        )
                        val to = Poi(
                            name = step.to.name,
                            id = step.to.id,
                            latLng = LatLng(step.to.lat!!, step.to.lon!!)
                        )
                        // The match is on the exact type string; every other type goes to
                        // place-type conversion.
                        if (it.actionType == "MaasUsageTaxiWebserviceAction") {
                            // `elementType`, `enabled` and `labelKey` must all be non-null,
                            // otherwise the action is skipped through the catch.
                            val action = TaxiSearchRequest.Action(
                                elementTypeAction = it.elementType!!,
                                enabledAction = it.enabled!!,
                                labelKeyAction = it.labelKey!!
                            )

                            // The repository result becomes the mapped element. `operatorId` and
                            // the quote `id` must be non-null.
                            maasRepository.getTaxiAction(
                                request = TaxiSearchRequest(
                                    from = TaxiSearchRequest.From(from),
                                    to = TaxiSearchRequest.To(to),
                                    providerId = step.rideHailingInfo.operatorId!!,
                                    quoteId = step.rideHailingInfo.id!!,
                                    startDate = step.departure,
                                    action = action
                                )
                            )
                        } else {
                            // The single action is wrapped in a list, converted, and its first
                            // result is taken. An empty result throws and is skipped. The
                            // departure date prefers `startDate` in expanded ISO 8601 form and
                            // falls back to `step.departure`.
                            listOf(it).toPlaceTypeAction(
                                serviceId = operator?.id,
                                departureDate = startDate?.toIso8601ExpandedString()
                                    ?: step.departure,
                                from = from,
                                to = to
                            ).first()
                        }
                    } catch (error: Exception) {
                        // The log takes `"Unknown"` when the class has no simple name. Returning
                        // null lets `mapNotNull` leave the action out.
                        Timber.parser(ActionResponse::class.simpleName ?: "Unknown", it, Exception(error))
                        null
                    }
                },
                fragment = fragment,
                primaryColorHex = operator?.primaryColor,
                timelineListener = timelineListener
            )

            // Renders the blocks built above into the flow layout, once the buttons and distance
            // are set; a recycled row first drops the blocks of its previous step.
            flowLayoutBlocks.removeAllViews()
            inflate(flowLayoutBlocks, fragment.layoutInflater)
        }

        // Notes are added last and tinted with the operator's primary colour, which may be null.
        step.notes.addNotes(itemView, operator?.primaryColor)
    }

    /**
     * Builds the header text from the departure hour and the origin's name and city, using the
     * header view's context.
     */
    private fun getHeaderTitle(step: Step): CharSequence = with(step) {
        TimelineViewHolderHelper.getDepartureInfos(
            floatingHour = departureHour,
            location = from?.name,
            cityName = from?.city,
            context = stepHeaderTitle.context
        )
    }
}
