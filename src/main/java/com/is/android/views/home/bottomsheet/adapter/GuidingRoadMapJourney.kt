/*
 * Describes a home card that shows the time left in a guided journey.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

data class GuidingRoadMapJourney(val timeLeft: Int, override val cardOptions: HomeItem.CardOptions? = null) : HomeItem(), HomeItem.Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean {
        // Because identity is the timeLeft value, each new value counts as a different item rather
        // than changed content.
        return newItem is GuidingRoadMapJourney && this.timeLeft == newItem.timeLeft
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        // Data-class equality already covers cardOptions, so the extra check changes nothing.
        return newItem is GuidingRoadMapJourney && this == newItem && this.cardOptions == newItem.cardOptions
    }
}
