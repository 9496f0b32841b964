package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.core.R
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

/**
 * Station marker with a fixed kick scooter look.
 */
data class KickScooterStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Branded, AroundMeItem.Categorized {

    /**
     * Fixed icon and color whatever the brand.
     */
    override fun getIconRes() = R.drawable.ic_mode_kickscooter
    override fun getColorRes() = com.calberio.design.R.color.mode_kickscooter

    override fun getType() = ProximityFilters.Type.KickScooterStation::class.java
}
