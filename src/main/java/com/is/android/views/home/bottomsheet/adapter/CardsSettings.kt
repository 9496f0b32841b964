/*
 * The settings row is a data class item in the home sheet's list, whose identity and content
 * checks are defined for DiffUtil.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

/** The last row of the sheet: a button to the settings of the home cards. */
data class CardsSettings(
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Any two CardsSettings items count as the same row, whatever their options.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is CardsSettings

    /**
     * Data class equality makes the content equal only when cardOptions are equal, so changing
     * options rebinds the row.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is CardsSettings && this == newItem
}
