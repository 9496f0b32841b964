/*
 * Holds one car sharing vehicle row and lets a list differ match rows by id, then compare matched
 * rows in full to decide whether to redraw them.
 */
package com.calberio.model.core.data.serveractionsviews.carstationdetail

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.util.adapters.DiffComparator

/**
 * A row of the car sharing vehicle list. price is in hundredths of currency.
 */
data class CarVehicleItem(
    val id: String,
    val name: String,
    val brand: String?,
    val model: String?,
    val description: String?,
    val distance: Int?,
    val autonomy: Int?,
    val batteryLevel: Int?,
    val plate: String?,
    val engineType: String?,
    val price: Int?,
    val currency: String?,
    val typeActions: List<Action>
) : DiffComparator<CarVehicleItem> {

    /** Same row when the ids match. */
    override fun isTheSameAs(newItem: CarVehicleItem): Boolean = id == newItem.id

    /**
     * Data class equality covers every field, typeActions included, so a price moving from 1200 to
     * 1250 counts as changed content.
     */
    override fun hasTheSameContentAs(newItem: CarVehicleItem): Boolean = this == newItem
}
