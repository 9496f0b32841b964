/*
 * A home-list card holding a titled POI that shares one diff identity with both favorite kinds.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.instantbase.model.poi.POI

data class Recent(
    val title: String,
    val poi: POI,
    override val cardOptions: HomeItem.CardOptions? = null
) : HomeItem(),
    HomeItem.Card {
    /**
     * Declared outside the constructor, so data-class equality and the content check both ignore
     * it.
     */
    var accessibilityDescription: String? = null

    /**
     * Every Recent, Favorite or UnsetFavorite matches regardless of fields, so the differ relies
     * on the content check to spot changes.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is UnsetFavorite || newItem is Favorite || newItem is Recent

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is Recent &&
            title == newItem.title &&
            poi == newItem.poi &&
            cardOptions == newItem.cardOptions
}
