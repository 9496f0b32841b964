/*
 * Holds one information card and tells the home list's diff when two cards are the same row and
 * when the row must be redrawn.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

/**
 * An information card of the home bottom sheet: a title, an HTML [description] (links and images
 * allowed), the [link] opened by a click (the card is clickable only with one) and the kind of
 * icon it shows.
 */
data class Info(
    val id: String,
    val title: String?,
    val description: String?,
    val link: String? = null,
    val type: Type? = null,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    enum class Type { INFO, IMPORTANT, QUESTION, CHECK, CONE }

    /**
     * Rows are matched by id alone, so an edited title keeps the same row.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is Info && id == newItem.id

    /**
     * Data class equality covers all six constructor properties, so any change, even to
     * cardOptions, means a redraw.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is Info && this == newItem
}
