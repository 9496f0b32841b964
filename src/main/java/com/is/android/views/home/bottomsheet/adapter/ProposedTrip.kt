/*
 * Carries the proposed ads of the ride-sharing card and its diff rules.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.data.ridesharing.RidesharingAd

/** The ride-sharing trips proposed to the user, shown as pages, and a button to propose one. */
data class ProposedTrip(
    val ads: List<RidesharingAd>,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Every ProposedTrip matches every other, so a new list of ads is a content change of the one
     * row.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is ProposedTrip

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is ProposedTrip && this == newItem
}
