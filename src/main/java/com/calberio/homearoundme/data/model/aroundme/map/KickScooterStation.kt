/*
 * Map model for a kick-scooter station, whose icon and color are fixed resources rather than
 * derived from a mode, and which reports its filter type as KickScooterStation.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.core.R
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

data class KickScooterStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Branded, AroundMeItem.Categorized {

    /**
     * Every station gets the same icon and color, whatever its brand.
     */
    override val iconRes: Int get() = R.drawable.ic_mode_kickscooter
    override val colorRes: Int get() = com.calberio.design.R.color.mode_kickscooter

    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.KickScooterStation::class.java
}
