/*
 * Defines a header item for the home list that identifies itself by its title resource.
 */
package com.calberio.maas.booking.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem

data class OngoingTripsItemHeader(
    @StringRes override val titleRes: Int,
    @DrawableRes override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false,
): HomeItem.Header() {
    /**
     * Both checks compare only titleRes against any header, so a changed image or decoration flag
     * alone is not treated as a change in content.
     */
    override fun isTheSameAs(newItem: HomeItem) = newItem is HomeItem.Header && titleRes == newItem.titleRes

    override fun hasTheSameContentAs(newItem: HomeItem) = newItem is HomeItem.Header && titleRes == newItem.titleRes
}
