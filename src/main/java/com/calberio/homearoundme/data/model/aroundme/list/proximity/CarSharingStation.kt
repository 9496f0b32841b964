/*
 * List item for a car sharing station, with an icon and colour that are the same for every
 * station. Its detail sheet shows the joined address, and one block for the free cars when that
 * count is known.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.core.R
import com.calberio.core.ui.DetailViewInfo
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.design.R as DesignR
import com.calberio.homearoundme.R as HomeAroundMeR

/** A car sharing station of the around-me list: its free cars, -1 when unknown. */
data class CarSharingStation(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override val primaryAction: Action? = null,
    override val secondaryActions: List<Action> = listOf(),
    override val infoAction: Action? = null,
    override val brand: AppNetwork.Operator? = null,
    override val categories: List<ProximityFilters.Category> = listOf(),
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    val name: String,
    val address: String? = null,
    val city: String? = null,
    val availableCars: Int = -1,
) : ProximityItem(), ProximityItem.Actions {

    override val iconRes: Int get() = R.drawable.ic_mode_carsharingstation
    override val colorRes: Int get() = DesignR.color.mode_carsharingstation

    /**
     * Address and city join with a comma, skipping nulls; when both are missing, the empty result
     * becomes null.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes = iconRes, colorRes = colorRes,
        subTitle = StringResource(HomeAroundMeR.string.proximity_mode_carsharing),
        imageUrl = brand?.logoUrl, title = name, address = listOfNotNull(address, city).joinToString(", ").ifEmpty { null },
        distance = distance, description = description,
        infoBlocks = availableCars.takeIf { it != -1 }?.let {
            // Unlike the bike counts, this block has no plural text and no colour. availableCars 4
            // shows the plain text 4, 0 shows 0, and -1 gives an empty list of blocks.
            listOf(DetailViewInfo.InfoBlock.Default(StringResource(R.string.mode_car_sharing_station), StringResource(it.toString())))
        }.orEmpty(),
    )

    /**
     * Identity is the type and id only; content is compared by full data class equality,
     * fetchedMoreInfo included.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is CarSharingStation && id == newItem.id
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is CarSharingStation && this == newItem
}
