/*
 * Wraps a Disruption as a home card item; items match by disruption id and count as changed when
 * the disruption values differ.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.calberio.instantbase.model.disruptions.Disruption

data class DisruptionHomeItem(
    val disruption: Disruption,
    override val cardOptions: CardOptions? = null,
) : HomeItem(), Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is DisruptionHomeItem && disruption.id == newItem.disruption.id

    /**
     * Uses Disruption's own equality, so a change in cardOptions alone is not seen as new content.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is DisruptionHomeItem && disruption == newItem.disruption
}
