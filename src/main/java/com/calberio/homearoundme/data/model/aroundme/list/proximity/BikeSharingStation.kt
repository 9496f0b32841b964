/*
 * List item for a bike sharing station, plus availabilityBlocks, a helper the kick scooter item
 * also uses to turn known counts into coloured detail blocks. The station stores -1 for an unknown
 * count. getDetailInfo maps -1 to null before passing each count, so unknown counts drop out of
 * the blocks. Docks and the real-time flag are kept on the item but don't feed the detail sheet.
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

/**
 * A bike sharing station of the around-me list: its bikes and free stands (-1 when unknown), in
 * real time or not, and whether the user keeps it as a favourite.
 */
data class BikeSharingStation(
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
    val availableBikes: Int = -1,
    val availableStands: Int = -1,
    val realTime: Boolean = false,
    override val isAFavorite: Boolean = false,
    val docks: List<Place.BikeSharingStation.Dock> = emptyList(),
) : ProximityItem(), ProximityItem.Actions, ProximityItem.Favorite {

    override val iconRes: Int get() = R.drawable.ic_mode_bikesharingstation
    override val colorRes: Int get() = DesignR.color.mode_bikesharingstation

    /**
     * Bikes come before stands. Example: availableBikes 3 and availableStands -1 give one green
     * block with the bike plural for 3. availableBikes 0 would turn that block red, and both at -1
     * give an empty list.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes = iconRes, colorRes = colorRes,
        subTitle = StringResource(HomeAroundMeR.string.proximity_mode_bikesharingstation),
        imageUrl = brand?.logoUrl, title = name, distance = distance, description = description,
        infoBlocks = availabilityBlocks(
            R.string.bikes to availableBikes.takeIf { it != -1 }?.let { HomeAroundMeR.plurals.around_me_capacity_bike to it },
            R.string.proximity_detail_bikesharingstation_title_stands to
                availableStands.takeIf { it != -1 }?.let { HomeAroundMeR.plurals.around_me_capacity_stand to it },
        ),
    )

    /**
     * Same item means same type and id, so a station keeps its identity while its counts change.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is BikeSharingStation && id == newItem.id
    /**
     * Content equality compares all constructor fields, the favourite flag and docks included, so
     * any changed count makes the content differ.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is BikeSharingStation && this == newItem
}

/**
 * One block per known count (title to plural and count), green when some are left, red at none;
 * unknown counts give no block.
 */
internal fun availabilityBlocks(vararg counts: Pair<Int, Pair<Int, Int>?>): List<DetailViewInfo.InfoBlock> =
    counts.mapNotNull { (title, count) ->
        count?.let { (plural, value) ->
            DetailViewInfo.InfoBlock.Default(
                title = StringResource(title),
                value = StringResource(plural, value),
                color = ColorResource(if (value == 0) DesignR.color.real_time_red else DesignR.color.real_time_green),
            )
        }
    }
