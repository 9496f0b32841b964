/*
 * Wraps a Proximity as a home card item. For list diffing, two items count as the same card when
 * both wrap the same stop area id, and as unchanged only when their whole Proximity values are
 * equal.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.domain.aroundme.Proximity

data class HomeProximity(
    val proximity: Proximity,
    override val cardOptions: HomeItem.CardOptions? = null,
): HomeItem(), HomeItem.Card {
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is HomeProximity
        && this.proximity.stopArea.id == newItem.proximity.stopArea.id

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is HomeProximity
        && this.proximity == newItem.proximity
}
