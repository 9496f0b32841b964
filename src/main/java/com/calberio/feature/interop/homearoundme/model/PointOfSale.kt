/*
 * Models one point of sale shown among nearby items, with its position, distance, actions,
 * categories, brand and transport mode. It supplies a fixed icon and color and builds the
 * detail-view data from its own fields. It also defines the identity and content comparisons it
 * overrides from ListItem.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.core.R
import com.calberio.core.ui.DetailViewInfo
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource

data class PointOfSale(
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
    override val mode: Modes,
    override val modeImageName: String?,
    val name: String,
    val address: String?,
    val info: String?,
    val hours: List<String> = emptyList(),
    val ventes: List<String> = emptyList(),
    val sav: List<String> = emptyList()
) : ProximityItem(), AroundMeItem.Modded, ProximityItem.Actions {

    override val iconRes: Int
        get() = com.calberio.core.R.drawable.ic_point_of_sale_black_24dp
    override val colorRes: Int
        get() = com.calberio.design.R.color.poi_point_of_sale

    /**
     * The brand logo is passed only when a brand is set. The description slot prefers info over
     * description. For example, info "Open 9-18" with description "Kiosk" shows "Open 9-18", and a
     * null info falls back to "Kiosk".
     */
    override fun getDetailInfo(): DetailViewInfo {
        return DetailViewInfo(
            this.iconRes,
            this.colorRes,
            StringResource(com.calberio.core.R.string.pos),
            this.brand?.logoUrl,
            this.name,
            this.address,
            this.distance,
            description = this.info ?: this.description,
            emptyList()
        )
    }

    /**
     * Identity rests on id alone, so a refreshed copy with the same id counts as the same item
     * even if its other fields differ.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean {
        return newItem is PointOfSale && this.id == newItem.id
    }

    /**
     * Data-class equality compares every constructor property, including the mutable
     * fetchedMoreInfo flag and the hours, ventes and sav lists by content.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        return newItem is PointOfSale && this == newItem
    }

}
