/*
 * Models one stop for the around-me proximity list, holding its position, distance, actions, mode
 * and the lines and places it serves. The icon and colour are derived from the transport mode with
 * fallbacks, and getDetailInfo combines them with the name, distance and a logo to build the
 * detail header. List diffing matches rows by id and compares their content by full data-class
 * equality.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getModeName
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.util.getModeIconUrl
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource

data class StopPoint(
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
    val city: String? = null,
    override val mode: Modes,
    override val modeImageName: String?,
    val lines: List<Transport.Line> = listOf(),
    val stopPoints: List<Place.StopPoint> = listOf(),
    val stopArea: Place.StopArea? = null,
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Falls back to the bus drawable when the mode has no drawable of its own.
     */
    override val iconRes: Int
        get() = mode.getDrawable() ?: R.drawable.ic_mode_bus
    /**
     * Black is passed to getColorRes as the fallback colour for the mode.
     */
    override val colorRes: Int
        get() = mode.getColorRes(com.calberio.design.R.color.black)

    /**
     * Matching on id alone lets a stop whose distance or actions changed count as the same row.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean =
        newItem is StopPoint && id == newItem.id
    /**
     * Data-class equality also covers the mutable fetchedMoreInfo, so toggling it counts as
     * changed content.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean =
        newItem is StopPoint && this == newItem

    override fun getDetailInfo(): DetailViewInfo
        {
            // The mode icon URL takes priority over the operator logo, and the value is null when
            // neither exists.
            val logoUrl = modeImageName?.let { getModeIconUrl(it) } ?: brand?.logoUrl
            return DetailViewInfo(
                iconRes,
                colorRes,
                StringResource(mode.getModeName() ?: R.string.mode_bus),
                logoUrl,
                name,
                null,
                distance,
                null,
                emptyList(),
            )
        }

    private val MAX_SHOWN_LINES = 5

    // Lines distinct by short name, capped at MAX_SHOWN_LINES, followed by a "more" entry when some were left out.
    val filteredLines: List<Transport> get() =
        lines.distinctBy { it.line.sName }.let { distinct ->
            val initial = distinct.take(MAX_SHOWN_LINES)
            // With six distinct short names, the first five are kept and a MoreLine is appended.
            // With exactly five, no MoreLine is added.
            if (distinct.size > MAX_SHOWN_LINES) initial + listOf(Transport.MoreLine())
            else initial
        }

}
