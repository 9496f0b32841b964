/*
 * Defines the footer rows of the roadmap timeline as adapter items that carry only the data their
 * view holders bind. Most are data classes, so they are compared by their fields. The
 * parameterless rows are singleton objects, so every use is the same instance.
 * TimelinePriceAdapterItem is a plain class, so two of them are equal only when they are the same
 * instance.
 */
package com.`is`.android.views.roadmapv2.timeline.model.footer

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.instantbase.model.trip.results.FareAvailability
import com.calberio.instantbase.model.trip.results.Pricing

/** Accessibility information of the journey; [mustShowAccessibilityBus] adds the bus part. */
data class TimelineAccessibilityAdapterItem(val mustShowAccessibilityBus: Boolean) : TimelineAdapterItem

/** The elevation chart of a bike journey. */
data class TimelineBikeChartAdapterItem(val elevationData: Any?) : TimelineAdapterItem

/** Entry to buy the tickets of the journey, without price details. */
object TimelineBuyTicketsAdapterItem : TimelineAdapterItem

/**
 * The fare of the journey: zone, total and the fares it is made of; [pricing] is the journey's
 * pricing as the server gave it ([ticketDisplay] when built).
 */
class TimelinePriceAdapterItem(
    val farezone: String?,
    val fareAvailability: FareAvailability?,
    val totalCost: Int?,
    val fareInformations: List<JourneyFareInformation>,
    ticketDisplay: Pricing?,
    val journeyType: Int,
) : TimelineAdapterItem {
    /**
     * Holds the ticketDisplay constructor argument exactly as given; it is the only property not
     * declared in the constructor.
     */
    val pricing: Pricing? = ticketDisplay
}

/** The cost of a private car journey. */
data class TimelineCarPriceAdapterItem(val carPriceInformation: Any) : TimelineAdapterItem

/** The CO2 emitted by the journey, and by the same trip by car. */
data class TimelineCo2AdapterItem(val co2: String, val carco2: String?) : TimelineAdapterItem

/** Partners of the journey (e.g. the bike routing partner). */
data class TimelinePartnerAdapterItem(val partners: List<*>?) : TimelineAdapterItem

/** Asks the user for feedback on the proposed journey. */
object TimelineFeedbackAdapterItem : TimelineAdapterItem
