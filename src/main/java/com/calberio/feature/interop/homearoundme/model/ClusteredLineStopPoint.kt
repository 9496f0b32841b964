/*
 * A list and map item for a place served by several lines. Its detail header is derived from mode
 * alone: icon, colour and mode name, each with a fallback. The brand logo, name, distance and
 * description are added. For list diffing, row identity comes from latLng and content from the
 * generated data-class equals.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getModeName
import com.calberio.core.ui.DetailViewInfo
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource

/**
 * The stop points of several lines gathered at one place: [data] pairs each line with the stop
 * point it serves there, [groupedLineDepartures] holds the next departures per line and direction.
 */
data class ClusteredLineStopPoint(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override val primaryAction: Action?,
    override val secondaryActions: List<Action>,
    override val infoAction: Action?,
    override val categories: List<ProximityFilters.Category>,
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    override val brand: AppNetwork.Operator?,
    val name: String,
    override val mode: Modes,
    override val modeImageName: String?,
    internal val data: List<LineStopPointGroup> = emptyList(),
    internal val groupedLineDepartures: List<LineDepartureGroup> = emptyList(),
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Uses the bus pictogram when the mode gives no drawable.
     */
    override val iconRes: Int
        get() = mode.getDrawable() ?: R.drawable.ic_mode_bus

    /**
     * Passes black as the colour to use when the mode has none of its own.
     */
    override val colorRes: Int
        get() = mode.getColorRes(com.calberio.design.R.color.black)

    /**
     * The address slot stays null and no info blocks are given, so the detail shows only the
     * header. When the mode has no name, the bus label is used, which matches the bus icon
     * fallback.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes,
        colorRes,
        StringResource(mode.getModeName() ?: R.string.mode_bus),
        brand?.logoUrl,
        name,
        null,
        distance,
        description,
        emptyList(),
    )

    // A cluster is found again by its position (see the detailed item look-up), its id may change
    override fun isTheSameAs(newItem: ListItem): Boolean =
        newItem is ClusteredLineStopPoint && latLng == newItem.latLng

    /**
     * The generated equals covers every constructor property, including data,
     * groupedLineDepartures and the mutable fetchedMoreInfo. So a copy that differs only in
     * fetchedMoreInfo counts as changed content and its row is bound again.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean =
        newItem is ClusteredLineStopPoint && this == newItem
}
