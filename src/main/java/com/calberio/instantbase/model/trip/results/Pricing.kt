package com.calberio.instantbase.model.trip.results

import com.calberio.instantbase.model.trip.FareSubscriptionCoverage
import com.calberio.instantbase.model.trip.JourneyFareInformation
import java.io.Serializable

/** The price of a journey: costs in cents of [currency], availability and the fares it is made of. */
data class Pricing(
    val totalCost: Int? = null,
    val totalPublicTransportCost: Int? = null,
    val currency: String? = null,
    val fareAvailability: FareAvailability? = null,
    val fareSubscriptionCoverage: FareSubscriptionCoverage? = null,
    val pricingInformation: PricingInformation? = null,
    val fareInformation: List<JourneyFareInformation> = emptyList(),
    /** Whether the roadmap shows the fares the price is made of. */
    val displayFareDetails: Boolean? = null,
) : Serializable
