/*
 * Header item for the favorites section that matches any Header sharing its title resource.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Header

data class FavoriteHeader(
    override val titleRes: Int,
    override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : Header() {

    /**
     * Accepts any Header subclass, not only FavoriteHeader.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is Header && this.titleRes == newItem.titleRes

    /**
     * Compares the title and hasImageDecoration only; a change in imgRes is not treated as new
     * content.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is Header
                && this.titleRes == newItem.titleRes
                && this.hasImageDecoration == newItem.hasImageDecoration
}
