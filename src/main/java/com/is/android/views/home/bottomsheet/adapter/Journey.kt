/*
 * Holds a journey card for the home list and sets how the list's diff matches it: identity by its
 * two places, content by its constructor values.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.components.layouts.modeline.ModeLineItem
import java.util.Date

/**
 * A journey card (a favourite or recent journey) from [from] to [to] with the modes and lines it
 * takes. [description] and [accessibilityDescription] are what a screen reader says; the row
 * fills them when it binds the item.
 */
data class Journey(
    val from: String,
    val to: String,
    val lineModeItems: List<ModeLineItem>,
    val departureDate: Date? = null,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Declared in the body, so this field and the next are left out of the data class equals,
     * hashCode and copy; a changed description alone never counts as new content.
     */
    var description: String? = null
    var accessibilityDescription: String? = null

    /**
     * Two journeys with the same from and to are one row even when their lines differ; that
     * difference then shows as a content change.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is Journey && from == newItem.from && to == newItem.to

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is Journey && this == newItem
}
