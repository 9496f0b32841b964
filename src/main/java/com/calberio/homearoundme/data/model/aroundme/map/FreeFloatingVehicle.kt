/*
 * Map marker model for a free-floating vehicle at one position, whose icon and color are derived
 * from its single transport mode and which reports its filter type as FreeFloatingVehicle.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes

data class FreeFloatingVehicle(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val mode: Modes,
    override val modeImageName: String?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Modded, AroundMeItem.Categorized {

    /**
     * When the mode yields no drawable, the bus icon is used instead.
     */
    override val iconRes: Int get() = mode.getDrawable() ?: R.drawable.ic_mode_bus
    /**
     * The color is looked up from the mode on every read, with the design black passed to the
     * lookup.
     */
    override val colorRes: Int get() = mode.getColorRes(com.calberio.design.R.color.black)
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.FreeFloatingVehicle::class.java
}
