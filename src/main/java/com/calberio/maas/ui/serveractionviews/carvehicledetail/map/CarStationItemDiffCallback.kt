/*
 * Supplies the DiffUtil item callback for CarVehicleItem lists, deferring identity and content
 * comparison to the items' own isTheSameAs and hasTheSameContentAs methods.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.recyclerview.widget.DiffUtil
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarStation.CarVehicleItem

internal object CarStationItemDiffCallback : DiffUtil.ItemCallback<CarVehicleItem>() {

    /**
     * DiffUtil asks this first, and only pairs that match here are then passed to
     * areContentsTheSame.
     */
    override fun areItemsTheSame(
        oldItem: CarVehicleItem,
        newItem: CarVehicleItem
    ): Boolean = oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(
        oldItem: CarVehicleItem,
        newItem: CarVehicleItem
    ): Boolean = oldItem.hasTheSameContentAs(newItem)

}
