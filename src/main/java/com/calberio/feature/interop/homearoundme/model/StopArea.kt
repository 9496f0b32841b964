/*
 * StopArea models a stop area in the around-me proximity list, with its location, actions,
 * transport mode, lines and stop points. Its icon and colour come from the mode, falling back to
 * the bus drawable and black. getDetailInfo builds the detail view from those, the name, the
 * distance and an image URL. List diffing matches items by id for identity and by full data
 * equality for content.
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Data-class equality covers every constructor property, including the mutable fetchedMoreInfo
 * flag and both lists.
 */
internal data class StopArea(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override val primaryAction: Action?,
    override val secondaryActions: ImmutableList<Action>,
    override val infoAction: Action?,
    override val categories: ImmutableList<ProximityFilters.Category>,
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    override val brand: AppNetwork.Operator?,
    val name: String,
    val city: String? = null,
    override val mode: Modes,
    override val modeImageName: String?,
    val lines: ImmutableList<Transport.Line> = persistentListOf(),
    val stopPoints: ImmutableList<Place.StopPoint> = persistentListOf()
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    override val iconRes get() = mode.getDrawable() ?: R.drawable.ic_mode_bus

    override val colorRes get() = mode.getColorRes(com.calberio.design.R.color.black)

    override fun getDetailInfo(): DetailViewInfo {
        // The URL derived from modeImageName is preferred; the operator logo is used only when
        // that yields null, and the result stays null if there is no brand either.
        val iconUrl = modeImageName?.getModeIconUrl() ?: this.brand?.logoUrl
        return DetailViewInfo(
            iconRes = iconRes,
            colorRes = colorRes,
            subTitle = StringResource(mode.getModeName() ?: R.string.mode_bus),
            title = name,
            distance = distance,
            description = description,
            imageUrl = iconUrl,
        )
    }

    /**
     * Only the id is compared, so an updated StopArea with the same id counts as the same row.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean {
        return newItem is StopArea && id == newItem.id
    }

    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        return newItem is StopArea && this == newItem
    }

    // Lines made distinct by short name, capped at MAX_SHOWN_LINES, followed by a MoreLine when some were cut off
    fun getFilteredLines(): List<Transport> {
        val noDuplicates = mutableSetOf<String>()
        val noDuplicateList = mutableListOf<Transport.Line>()

        // The first line seen for each sName is kept, so the input order is preserved.
        lines.forEach { line ->
            if (noDuplicates.add(line.line.sName)) {
                noDuplicateList.add(line)
            }
        }

        // With 7 distinct lines this gives 5 lines plus a MoreLine. With exactly 5 it gives those
        // 5 alone, and an empty list stays empty.
        return noDuplicateList.take(MAX_SHOWN_LINES) + noDuplicateList.size.takeIf {
            it > MAX_SHOWN_LINES
        }?.let { listOf(Transport.MoreLine()) }.orEmpty()
    }

    companion object {
        private const val MAX_SHOWN_LINES = 5
    }
}
