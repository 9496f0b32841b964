/*
 * Home list card holding a count and ActiveWeek groups; both diff checks compare only journeys, so
 * a change in howMany or cardOptions alone is never reported.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

data class ActiveTrip(val howMany: Int, val journeys: List<ActiveWeek>, override val cardOptions: HomeItem.CardOptions? = null) :
    HomeItem(), HomeItem.Card{
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is ActiveTrip && this.journeys == newItem.journeys
    }

    override fun hasTheSameContentAs(newItem: HomeItem) =
        newItem is ActiveTrip && journeys == newItem.journeys
}
