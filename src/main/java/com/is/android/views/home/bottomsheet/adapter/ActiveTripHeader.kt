/*
 * Header entry for the home list whose diff identity is only titleRes. Content equality also
 * compares hasImageDecoration, while imgRes is ignored by both checks.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.calberio.core.feature.home.HomeItem

data class ActiveTripHeader(
    @StringRes override val titleRes: Int,
    @DrawableRes override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : HomeItem.Header() {
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        // Any HomeItem.Header with the same title matches, including a DisruptionHeader.
        return newItem is HomeItem.Header && this.titleRes == newItem.titleRes
    }

    override fun hasTheSameContentAs(newItem: HomeItem) =
        newItem is HomeItem.Header && this.titleRes == newItem.titleRes && this.hasImageDecoration == newItem.hasImageDecoration
}
