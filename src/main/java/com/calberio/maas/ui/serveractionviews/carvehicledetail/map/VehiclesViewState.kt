/*
 * Immutable state for a vehicle list: a loading flag, an empty flag and the items. It defaults to
 * not loading, not empty and no items, and `empty` is its own flag, not worked out from `items`.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maas.data.carsharingstation.VehicleItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class VehiclesViewState(
    val isLoading: Boolean = false,
    val empty: Boolean = false,
    val items: ImmutableList<VehicleItem> = persistentListOf()
)
