/*
 * Builds the ordered list of timeline rows for one journey's roadmap. getAdapterItems adds rows in
 * a fixed order: optional header rows, a departure row, every journey step, an arrival row, then
 * optional footer rows (accessibility, elevation chart, price, car cost, CO2, partners, feedback).
 * Each optional row goes through addIf, so only whether a row appears varies, never where. The
 * companion predicates read the journey, the trip parameter and the context's features and
 * resources to make each choice. With a null context, the feature- and resource-gated rows are
 * dropped, and the price row falls back to the ticket-purchase row.
 */
package com.`is`.android.views.roadmapv2.timeline.model.factory

import android.content.Context
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.features.Route
import com.calberio.features.app.IDFM
import com.calberio.features.hasFeature
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.TripParameter
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineAccessibilityAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineBikeChartAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineBuyTicketsAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineCarPriceAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineCo2AdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineFeedbackAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelinePartnerAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelinePriceAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.header.TimelineAvoidDisruptionAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.header.TimelineCreateAdAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.header.TimelineExternalAdAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.header.TimelineHeaderAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineArrivalAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineDepartureAdapterItem

class TimelineAdapterItemFactory {

    fun getAdapterItems(
        journey: Journey,
        tripParameter: TripParameter?,
        context: Context?,
        hasAvoidDisruptionsOption: Boolean
    ): List<TimelineAdapterItem> {

        // Returns nothing when steps are null or empty, which also keeps the last-step lookup for
        // the arrival row in range.
        if (journey.steps.isNullOrEmpty()) return emptyList()

        val items = mutableListOf<TimelineAdapterItem>()

        if (!journey.header.isNullOrEmpty()) {
            items.addIf(journey.header.length > 0, TimelineHeaderAdapterItem(journey.header))
        }

        // With a null context, `context?.hasFeature(Route) == false` compares null with false and
        // yields false, so no external ad row is added.
        items.addIf(mustShowExternalAd(journey, context), TimelineExternalAdAdapterItem(journey))

        // Needs ride-sharing mode, a logged-in user, the dynamic ride-sharing resource flag, and a
        // journeyType of exactly 10.
        items.addIf(mustShowCreateAd(context) && journey.journeyType == 10, TimelineCreateAdAdapterItem)

        items.addIf(
            mustShowAvoidDisruption(journey, hasAvoidDisruptionsOption),
            TimelineAvoidDisruptionAdapterItem()
        )

        items.add(TimelineDepartureAdapterItem())

        // Each step becomes its own row, between the departure and arrival rows.
        journey.steps?.forEach { items += it }

        // Uses index size - 1, which is valid because the guard above ensured at least one step.
        items.add(TimelineArrivalAdapterItem(journey.steps?.get(journey.steps!!.size - 1)))

        // The null check short-circuits, so the companion check always gets a non-null context.
        val mustShowAccessibility = context != null && mustShowAccessibility(journey, tripParameter, context)
        // Computed whether or not the accessibility row is shown; it is only passed into that row
        // as a flag.
        val mustShowAccessibilityBus = mustShowAccessibilityBus(journey)
        items.addIf(mustShowAccessibility, TimelineAccessibilityAdapterItem(mustShowAccessibilityBus))

        items.addIf(mustShowBikeChart(journey), TimelineBikeChartAdapterItem(journey.elevationData))

        // The price row needs at least one fare-information entry and pricing that explicitly sets
        // displayFareDetails to true; null pricing hides it.
        val mustShowPriceSection = journey.fareinformations.isNotEmpty() && journey.pricing?.displayFareDetails == true

        // If the resource flag is true, builds a detailed row that prefers pricing values over the
        // journey's own fields. For example, with null pricing, totalCost comes from
        // journey.totalcost. A false flag, or a null context or resources, gives the buy-tickets
        // row instead.
        val priceItem = context?.resources?.getBoolean(R.bool.roadmap_show_price_cost_details)?.takeIf { it }
                        ?.let {
                            TimelinePriceAdapterItem(
                                farezone = journey.farezone,
                                fareAvailability = journey.pricing?.fareAvailability
                                    ?: journey.fareAvailability,
                                totalCost = journey.pricing?.totalCost ?: journey.totalcost,
                                fareInformations = journey.pricing?.fareInformation
                                    ?: journey.fareinformations,
                                ticketDisplay = journey.pricing,
                                journeyType = journey.journeyType
                            )
                        } ?: TimelineBuyTicketsAdapterItem

        items.addIf(mustShowPriceSection, priceItem)

        // Adds the car price row only when car price information exists, some step uses CAR mode,
        // and the resource flag is true.
        Journey.getCarPriceInformation(journey)?.let { carPriceInformation ->
            items.addIf(
                isPrivateCarJourney(journey) && context?.resources?.getBoolean(R.bool.has_roadmap_car_price) == true,
                TimelineCarPriceAdapterItem(carPriceInformation)
            )
        }

        items.addIf(mustShowCO2(journey), TimelineCo2AdapterItem(journey.co2, journey.carco2))

        items.addIf(journey.partners?.isNotEmpty() == true, TimelinePartnerAdapterItem(journey.partners))

        // Feedback is appended last, so it always ends the list when present.
        if (context?.resources?.getBoolean(R.bool.has_roadmap_feedback) == true) {
            items += TimelineFeedbackAdapterItem
        }
        return items
    }

    /**
     * The item argument is evaluated before the condition is checked, so each row object is built
     * even when it is not added.
     */
    private fun <T> MutableList<T>.addIf(
        condition: Boolean,
        item: T
    ) {
        if (condition) add(item)
    }

    companion object {

        private fun mustShowCO2(journey: Journey) = !journey.isJourneyRideSharing && journey.co2.isNotEmpty()

        /**
         * Returns the origin of the first step whose origin matches "geovelo" in any letter case,
         * or null if no step matches.
         */
        private fun getBikePartnership(journey: Journey) = journey.steps?.firstOrNull { it.origin.equals("geovelo", ignoreCase = true) }?.origin

        /**
         * True only with the IDFM feature, at least one path in a public-transport mode, and a
         * trip parameter that asks for accessibility info. A null journey or null tripParameter
         * gives false.
         */
        private fun mustShowAccessibility(journey: Journey?, tripParameter: TripParameter?, context: Context) =
            context.hasFeature(IDFM)
                    && journey.takeIf { it?.paths?.any { Modes.isPT(it.mode) } == true && tripParameter?.shouldDisplayAccessibilityInfoInJourney() == true } != null

        /**
         * True only for journeyType 1 with at least one BUS step.
         */
        private fun mustShowAccessibilityBus(journey: Journey) = journey.journeyType == 1 && journey.steps?.find { it?.mode == Modes.BUS } != null

        private fun mustShowBikeChart(journey: Journey) = journey.elevationData != null && isBikeJourney(journey)

        /**
         * Compares each disruption's criticity string with the enum constant's name. One critical
         * disruption on any path is enough.
         */
        private fun mustShowAvoidDisruption(journey: Journey, hasAvoidDisruptionsOption: Boolean) =
            hasAvoidDisruptionsOption &&
                    journey.paths?.find { it.disruptions?.find { disruption -> disruption.criticity == DisruptionCriticity.CRITICAL.name } != null } != null

        /**
         * Matches journeyType 2, 3 or 23 outright. Otherwise the journey counts only if some step
         * uses BIKE or PBIKE.
         */
        private fun isBikeJourney(journey: Journey) =
            journey.journeyType == 2 ||
                    journey.journeyType == 3 ||
                    journey.journeyType == 23 ||
                    journey.steps?.any { it.mode == Modes.BIKE || it.mode == Modes.PBIKE } == true

        fun mustShowExternalAd(journey: Journey, context: Context?) =
            (journey.isJourneyRideSharing
                    && context?.hasFeature(Route) == false)

        /**
         * Every condition must hold. A null context fails the resource check, whatever
         * isRidesharingMode returns.
         */
        fun mustShowCreateAd(context: Context?) = Parameters.isRidesharingMode(context) &&
                Contents.get().userManager.userLogged() &&
                context?.resources?.getBoolean(R.bool.dynamic_ridesharing_enabled) == true

        private fun isPrivateCarJourney(journey: Journey) =journey.steps?.any { it.mode == Modes.CAR } == true
    }
}
