/*
 * Fills an expandable footer box with a trip's fare. It works out a description line and a price
 * text from the fare zone and pricing, builds an optional expanded detail view, and hands all of
 * it to the base class's bindItem. bind must run for each item because it also re-registers the
 * info-icon listener. The two constructor callbacks receive the item's pricing information and its
 * fare list when the user taps.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.price

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import com.calberio.core.R
import com.calberio.instantbase.model.trip.FareSubscriptionCoverage
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.instantbase.model.trip.results.FareAvailability
import com.calberio.instantbase.model.trip.results.Pricing
import com.calberio.instantbase.model.trip.results.PricingInformation
import com.calberio.log.Timber
import com.calberio.sdk.tools.Formats
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.footers.base.TimelineFooterBaseBoxExpandableHolder
import com.ncapdevi.fragnav.NavigationFragment

class TimelineFooterPriceHolder(
    parent: ViewGroup,
    private val onPricingInformationClickListener: (PricingInformation) -> Unit,
    private val onBuyTitleClickListener: (List<JourneyFareInformation>) -> Unit
) : TimelineFooterBaseBoxExpandableHolder(parent) {

    fun bind(
        timelineStates: TimelineStates,
        timelineListener: RoadmapV2TimelineListener,
        farezone: String?,
        pricing: Pricing?,
        fareInformationlist: List<JourneyFareInformation>,
        sdkTagManager: SDKTagManager,
        fragment: NavigationFragment,
        journeyType: Int
    ) {
        val context = itemView.context
        val title = context.getString(R.string.roadmap_fare_title)
        // The public transport cost takes precedence over the total cost; if both are null there
        // is no price.
        val totalCost = pricing?.totalPublicTransportCost ?: pricing?.totalCost
        // Branches are checked in order, so a fare zone hides every other message; for example,
        // farezone "A" with a total of 0 and subscription coverage YES still gives the zone text.
        val description = when {
            farezone != null -> {
                context.getString(R.string.roadmap_fare_zone, farezone)
            }
            totalCost == 0 && pricing?.fareSubscriptionCoverage == FareSubscriptionCoverage.YES -> {
                context.getString(R.string.roadmap_pricing_covered_by_subscription)
            }
            pricing?.fareAvailability == FareAvailability.PARTIAL -> {
                itemView.context.getString(R.string.roadmap_fare_partial_price)
            }
            pricing?.fareAvailability == FareAvailability.NO || pricing?.fareAvailability == null -> {
                itemView.context.getString(R.string.roadmap_fare_unavailable_price)
            }
            // This branch is reached only when availability is non-null and is neither PARTIAL nor
            // NO, so pricing cannot be null here.
            pricing.totalCost == 0 -> {
                context.getString(R.string.free)
            }
            else -> {
                ""
            }
        }
        // With a fare zone and a positive cost, the price appears next to the zone text. Otherwise
        // any description suppresses the price (null); for example, partial availability hides a
        // cost of 350. An empty string means there is no description and no positive cost.
        val price = when {
            farezone != null && totalCost != null && totalCost > 0 -> {
                // The currency defaults to EUR when the pricing or its currency is missing.
                getPriceWithCurrency(context.resources, pricing?.currency ?: "EUR", totalCost)
            }
            description != "" -> {
                null
            }
            totalCost != null && totalCost > 0 -> {
                getPriceWithCurrency(context.resources, pricing?.currency ?: "EUR", totalCost)
            }
            else -> {
                ""
            }
        }
        val icon = com.`is`.android.R.drawable.ic_ticket
        // Without pricing there is no expanded view; details are enabled only when a fare zone is
        // given.
        val expandedView: View? = pricing?.let { getPriceExpandedView(it, farezone != null, fragment) }
        val backgroundColor = com.`is`.android.R.color.roadmap_v2_timeline_fare_background
        val isContentTransparent = context.resources.getBoolean(com.`is`.android.R.bool.roadmap_timeline_footer_transparent)
        val hasPricingInformation = pricing?.pricingInformation != null
        // The buy button title is shown only when a ticket offers the "BUY_TICKET_VN" action
        val buyTitleString = pricing?.fareInformation?.let { fareInformations ->
            context.getString(R.string.timeline_bt_buy_title)
                .takeIf {
                    fareInformations.any { fareInformation ->
                        fareInformation.ticket?.actions?.any { actionType ->
                            actionType.labelKey == "BUY_TICKET_VN"
                        } == true
                    }
                }
        }

        // The buy callback is wrapped so that it passes the adapter item's fare list, not
        // pricing.fareInformation, which feeds the expanded view and the button title.
        super.bindItem(
            timelineStates = timelineStates,
            timelineListener = timelineListener,
            type = "price_expanded",
            title,
            description,
            price,
            icon,
            backgroundColor,
            isContentTransparent,
            expandedView,
            hasPricingInformation,
            sdkTagManager,
            buyTitleString,
            onBuyTitleClickListener = {
                onBuyTitleClickListener(fareInformationlist)
            }
        )
        // This is re-registered on every bind so a tap uses the current item's pricing; when the
        // item has no pricing information, a tap does nothing.
        timelineFooterItemBoxExpandable.setOnInfoIconClickListener {
            pricing?.pricingInformation?.let { onPricingInformationClickListener(it) }
        }
    }

    /**
     * Only EGP has its own format string; every other currency code, including unknown ones, uses
     * the euro text with the amount from Formats.formatPrice.
     */
    private fun getPriceWithCurrency(resources: Resources, currency: String, totalCost: Int): String {
        return when (currency) {
            "EGP" -> resources.getString(R.string.egp_price_text, Formats.formatPrice(totalCost))
            else -> resources.getString(R.string.euro_price_text, Formats.formatPrice(totalCost))
        }
    }

    private fun getPriceExpandedView(pricing: Pricing, areDetailsEnabled: Boolean, fragment: NavigationFragment): View? {
        val items = pricing.fareInformation
        Timber.i("Getting price expanded view. Items: ${items.joinToString()}")
        // An empty fare list yields null, so the box gets no expanded view.
        return if (items.isEmpty()) {
            null
        } else {
            val context = (itemView.context)
            FareDetailsLayout(
                areDetailsEnabled = areDetailsEnabled,
                context = context
            ).also {
                it.populateView(items, fragment)
            }
        }
    }
}
