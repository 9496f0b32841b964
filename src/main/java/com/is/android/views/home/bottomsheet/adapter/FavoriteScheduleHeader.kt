/*
 * Describes a home list header for favourite schedules, identified by its title resource, with
 * content that also depends on the image decoration flag.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem

data class FavoriteScheduleHeader(
    @StringRes override val titleRes: Int,
    @DrawableRes override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : HomeItem.Header() {

    /**
     * This matches any HomeItem.Header with the same titleRes, including a FavoriteLineHeader.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return (newItem is HomeItem.Header) && this.titleRes == newItem.titleRes
    }

    /**
     * imgRes is left out, so changing only the image is not treated as new content.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return (newItem is HomeItem.Header) && this.titleRes == newItem.titleRes && this.hasImageDecoration == newItem.hasImageDecoration
    }

}
