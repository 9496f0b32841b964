/*
 * Models a point of sale as a categorized map item with a fixed icon, a point-of-sale tint colour
 * and the PointOfSale filter type; only id, position, brand and categories vary.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

data class PointOfSale(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    @get:DrawableRes
    override val iconRes: Int
        get() = R.drawable.ic_point_of_sale_black_24dp
    @get:ColorRes
    override val colorRes: Int
        get() = com.calberio.design.R.color.poi_point_of_sale

    /**
     * Every instance reports the same filter class, so all points of sale fall under one filter
     * type.
     */
    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.PointOfSale::class.java
}
