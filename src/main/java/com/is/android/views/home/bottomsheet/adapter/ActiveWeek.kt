/*
 * Home list card grouping ridesharing journeys under a day label. Both diff checks compare only
 * journeys, so items differing just in day or cardOptions count as identical.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

data class ActiveWeek(val day: String, val journeys: List<UserJourneyRidesharing>, override val cardOptions: HomeItem.CardOptions? = null) :
    HomeItem(), HomeItem.Card{
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is ActiveWeek && this.journeys == newItem.journeys
    }

    override fun hasTheSameContentAs(newItem: HomeItem) =
        newItem is ActiveWeek && journeys == newItem.journeys
}
