/*
 * Wraps a stored favourite schedule as a home card, together with its next departure and
 * disruption details. Identity follows the favourite id, while content follows the departure
 * timestamp and the disruption fields.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.domain.NextDeparturesResponse
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule

data class FavoriteSchedule(
    val favoriteSchedule: IFavoriteSchedule<Any>,
    var nextDeparture: NextDeparturesResponse? = null,
    var disruptionCategory: String? = null,
    var disruptionCriticity: String? = null,
    override val cardOptions: HomeItem.CardOptions? = null
) : HomeItem(), HomeItem.Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is FavoriteSchedule && this.favoriteSchedule.id == newItem.favoriteSchedule.id
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        // This returns true only when both departure timestamps are non-null and equal. While
        // either timestamp is missing, the item always reports changed content. cardOptions is not
        // compared.
        return newItem is FavoriteSchedule && nextDeparture?.timestamp != null && newItem.nextDeparture?.timestamp != null && nextDeparture?.timestamp == newItem.nextDeparture?.timestamp && disruptionCategory == newItem.disruptionCategory && disruptionCriticity == newItem.disruptionCriticity
    }
}
