/*
 * Same diff rules as the older journey card, for the newer layout.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.components.layouts.modeline.ModeLineItem
import java.util.Date

/** The journey card of the newer layout: lines grouped by mode, departure hidden once past. */
data class JourneyV2(
    val from: String,
    val to: String,
    val lineModeItems: List<ModeLineItem>,
    val departureDate: Date? = null,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Identity is the pair of places; a new departureDate or line list for the same pair updates
     * the existing row.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is JourneyV2 && from == newItem.from && to == newItem.to

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is JourneyV2 && this == newItem
}
