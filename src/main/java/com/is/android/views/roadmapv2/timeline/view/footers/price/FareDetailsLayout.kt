/*
 * Lists a journey's fares as plain text lines under a fixed title. populateView rebuilds the list
 * on each call and hides the layout's other info blocks.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.price

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calberio.core.R
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.sdk.tools.Formats
import com.`is`.android.databinding.RoadmapV2TimelineFooterItemFareDetailsInternalBinding
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The details of a journey's price: one line per fare (ticket name, and its price when
 * [areDetailsEnabled]).
 */
class FareDetailsLayout(
    private val areDetailsEnabled: Boolean,
    context: Context,
) : LinearLayout(context) {

    private val binding: RoadmapV2TimelineFooterItemFareDetailsInternalBinding

    init {
        orientation = VERTICAL
        binding = RoadmapV2TimelineFooterItemFareDetailsInternalBinding.inflate(LayoutInflater.from(context), this)
    }

    fun populateView(items: List<JourneyFareInformation>, fragment: NavigationFragment) {
        binding.tvTicketsDetailTitle.text = context.getString(R.string.roadmap_fare_title)
        // Old lines are removed, so a second call replaces the list rather than appending to it.
        binding.ticketsContainer.removeAllViews()
        items.forEach { fare ->
            val name = fare.ticket?.name ?: fare.name.orEmpty()
            // The price is dropped when details are disabled or the price is unknown; otherwise it
            // is formatted with the fare's currency.
            val price = fare.price?.takeIf { areDetailsEnabled }?.let { Formats.formatPrice(it, fare.currency) }
            binding.ticketsContainer.addView(TextView(context).apply {
                // Name and price are joined with two spaces; with no name and no price, the line
                // is still added, empty.
                text = listOfNotNull(name.takeIf { it.isNotEmpty() }, price).joinToString("  ")
            })
        }
        binding.tvTicketsPricesInfo.visibility = View.GONE
        binding.tvTicketsBottomInfo.visibility = View.GONE
        binding.ticketsInfoLink.visibility = View.GONE
        binding.importantInfoCard.visibility = View.GONE
    }
}
