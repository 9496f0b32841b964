/*
 * A home-list header whose diff identity is its title resource alone; content equality also
 * requires a matching image-decoration flag.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem

data class ProposedTripsHeader(
    @StringRes override val titleRes: Int,
    @DrawableRes override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false,
) : HomeItem.Header() {
    /**
     * Any Header subtype with the same titleRes counts as the same item, and imgRes is never
     * compared.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header &&
            titleRes == newItem.titleRes

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header &&
            titleRes == newItem.titleRes &&
            hasImageDecoration == newItem.hasImageDecoration
}
