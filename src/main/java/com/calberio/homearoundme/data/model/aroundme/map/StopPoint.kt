/*
 * Models a single stop point for the map, with the same constructor shape and derived members as
 * StopArea. Only the filter type it reports differs.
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

data class StopPoint(
    override val id: String,
    override val latLng: LatLng,
    override val mode: Modes,
    override val modeImageName: String?,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList()
) : MapItem(), AroundMeItem.Modded, AroundMeItem.Categorized {
    /**
     * Ties every stop point to the StopPoint filter type.
     */
    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.StopPoint::class.java

    /**
     * Null from getDrawable falls back to the bus icon.
     */
    override val iconRes: Int
        get() = mode.getDrawable() ?: R.drawable.ic_mode_bus

    /**
     * Passes the design black colour into getColorRes along with the mode.
     */
    override val colorRes: Int
        get() = mode.getColorRes(com.calberio.design.R.color.black)
}
