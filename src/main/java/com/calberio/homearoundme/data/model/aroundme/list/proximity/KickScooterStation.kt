/*
 * List item for a kick scooter station. Like the bike sharing station, it stores unknown counts as
 * -1, maps them to null, and passes the rest to availabilityBlocks, scooters first, then stands.
 * Docks are kept on the item but not shown in the detail sheet.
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
import com.calberio.model.core.data.place.Place

/** A kick scooter station of the around-me list: its scooters and free stands, -1 when unknown. */
data class KickScooterStation(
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
    val availableKickScooters: Int = -1,
    val availableStands: Int = -1,
    val docks: List<Place.KickScooterStation.Dock> = emptyList(),
) : ProximityItem(), ProximityItem.Actions {

    override val iconRes: Int get() = R.drawable.ic_mode_kickscooter
    override val colorRes: Int get() = DesignR.color.mode_kickscooter

    /**
     * Example: availableKickScooters 0 and availableStands 5 give a red scooter block for 0 and a
     * green stands block for 5. Both at -1 give no blocks. The stands block reuses the bike
     * sharing station's title string.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes = iconRes, colorRes = colorRes,
        subTitle = StringResource(HomeAroundMeR.string.proximity_mode_kickscooter),
        imageUrl = brand?.logoUrl, title = name, distance = distance, description = description,
        infoBlocks = availabilityBlocks(
            R.string.mode_kickscooter to availableKickScooters.takeIf { it != -1 }
                ?.let { HomeAroundMeR.plurals.around_me_capacity_kickscooter to it },
            R.string.proximity_detail_bikesharingstation_title_stands to
                availableStands.takeIf { it != -1 }?.let { HomeAroundMeR.plurals.around_me_capacity_stand to it },
        ),
    )

    /**
     * Identity is the type and id; content is full data class equality, docks included.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is KickScooterStation && id == newItem.id
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is KickScooterStation && this == newItem
}
