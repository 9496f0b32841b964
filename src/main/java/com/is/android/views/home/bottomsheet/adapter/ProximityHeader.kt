/*
 * A home-list header whose diff identity is its title resource alone, while content equality also
 * checks the decoration flag.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem

data class ProximityHeader(
    @StringRes override val titleRes: Int,
    @DrawableRes override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : HomeItem.Header() {
    /**
     * Matching is by titleRes only, so another Header subtype with an equal title is treated as
     * the same item.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header &&
                titleRes == newItem.titleRes

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header &&
                titleRes == newItem.titleRes &&
                hasImageDecoration == newItem.hasImageDecoration
}
