/*
 * Carries the plan sources of the shortcut card and its diff rules.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.model.core.data.plans.PlanInfo

/** Buttons to the network plans; one button per source of [sources]. */
data class NetworkMapsShortcut(
    val sources: List<PlanInfo.Source>,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Any two shortcut cards match, so a change of sources redraws the existing row instead of
     * inserting a new one.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is NetworkMapsShortcut

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is NetworkMapsShortcut && this == newItem
}
