/*
 * Models a park as a categorized map item whose icon, tint colour and filter type come from fixed
 * getters, so every park looks alike whatever its brand or position.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

data class Park(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    @get:DrawableRes
    override val iconRes: Int
        get() = R.drawable.ic_mode_park
    @get:ColorRes
    override val colorRes: Int
        get() = com.calberio.design.R.color.mode_park

    /**
     * A Class object is returned rather than an instance, tying each park to the Park filter type.
     */
    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.Park::class.java
}
