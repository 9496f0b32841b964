/*
 * Describes a nearby point that groups transport modes and lines as a proximity list item with
 * actions. Its icon and colour are taken from the first entry in modes, and getDetailInfo combines
 * them with name, distance, description and the brand logo for a detail view. List diffing matches
 * items by id through isTheSameAs and compares every constructor field through
 * hasTheSameContentAs.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.ui.DetailViewInfo
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import kotlinx.collections.immutable.ImmutableList

data class GroupedPoint(
    override val id: String,
    override val distance: Int, //meters
    override val latLng: LatLng,

    override val primaryAction: Action?,
    override val secondaryActions: ImmutableList<Action>,
    override val infoAction: Action?,
    override val categories: List<ProximityFilters.Category>,
    override var fetchedMoreInfo: Boolean = false,

    override val description: String?,
    override val brand: AppNetwork.Operator?,

    val name: String,
    val modes: ImmutableList<Modes>,
    val lines: ImmutableList<Transport.Line>,

) : ProximityItem(), ProximityItem.Actions {

    /**
     * Falls back to the RER icon when modes is empty or its first mode yields no drawable.
     */
    override val iconRes: Int
        get() = modes.firstOrNull().getDrawable() ?: R.drawable.ic_mode_rer

    override val colorRes: Int
        get() = modes.firstOrNull().getColorRes(com.calberio.design.R.color.black)

    override fun getDetailInfo(): DetailViewInfo =
        DetailViewInfo(
            iconRes = iconRes,
            colorRes = colorRes,
            imageUrl = brand?.logoUrl,
            title = name,
            distance = distance,
            description = description
        )

    override fun isTheSameAs(newItem: ListItem): Boolean {
        return newItem is GroupedPoint && this.id == newItem.id
    }

    /**
     * Data-class equality includes the mutable fetchedMoreInfo flag, so setting it makes the same
     * item count as changed content.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        return newItem is GroupedPoint && this == newItem
    }
}
