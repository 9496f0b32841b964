/*
 * Header row for a home list, compared by its title resource alone.
 */
package com.calberio.maas.booking.data.model

import com.calberio.core.feature.home.HomeItem

data class IncomingTripsItemHeader(
    override val titleRes: Int,
    override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : HomeItem.Header() {

    /**
     * Any Header with an equal titleRes matches, so image fields never make the header look
     * changed.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header && titleRes == newItem.titleRes

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is HomeItem.Header && titleRes == newItem.titleRes
}
