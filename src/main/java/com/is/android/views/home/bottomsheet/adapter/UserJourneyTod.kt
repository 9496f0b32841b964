/*
 * Holds a booked on-demand journey card and its diff rules; its dates stay strings in the shown
 * pattern.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.data.userjourney.model.TripKind
import com.`is`.android.data.userjourney.model.TripStatus

/**
 * A booked transport-on-demand journey: its kind, status, departure date and times
 * ("yyyy-MM-dd'T'HH:mm:ssZ"), its places; [live] shows the live section (vehicle on its way).
 */
data class UserJourneyTod(
    val id: String,
    val tripKind: TripKind,
    val status: TripStatus,
    val departureDate: String,
    val departureTimeStart: String,
    val departureTimeEnd: String,
    val from: String?,
    val to: String?,
    val live: Boolean = false,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Matched by id, so a new status or the live flag turning on updates the same row. Data class
     * equality over all ten properties then decides whether it is redrawn.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is UserJourneyTod && id == newItem.id

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is UserJourneyTod && this == newItem
}
