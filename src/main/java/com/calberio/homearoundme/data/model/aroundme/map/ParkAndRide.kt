/*
 * Models a park-and-ride site as a categorized map item; icon, tint colour and filter type are
 * constant getters, so instances differ only in id, position, brand and categories.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

data class ParkAndRide(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    @get:DrawableRes
    override val iconRes: Int
        get() = R.drawable.ic_mode_parkandride
    @get:ColorRes
    override val colorRes: Int
        get() = com.calberio.design.R.color.mode_parkandride

    /**
     * The filter type is given as the ParkAndRide class object rather than an instance of it.
     */
    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.ParkAndRide::class.java
}
