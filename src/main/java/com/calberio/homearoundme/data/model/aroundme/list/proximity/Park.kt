/*
 * Models a park as a proximity list item and turns its fields into the data for a detail view.
 * List diffing calls isTheSameAs to match items by id, then hasTheSameContentAs to decide whether
 * a matched item changed. getDetailInfo builds the header from the icon, colour, brand logo and
 * name, then attaches the blocks that infoBlock assembles in a fixed order: capacity, available
 * spaces, PRM capacity and spaces, then price.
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

/**
 * As a data class, equals covers every constructor property, including the mutable
 * fetchedMoreInfo, so flipping that flag alone makes the content comparison below report a change.
 */
data class Park(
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
    val priceInfo: String? = null,
    val capacity: Int,
    val capacityPRM:  Int,
    val isAvailable: Boolean = false,
    val availableParks: Int,
    val availableParksPRM: Int
) : ProximityItem(), ProximityItem.Actions {

    /**
     * Identity ignores every field but id, so a park whose counts changed is still the same item;
     * a non-Park with the same id never matches.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = (newItem is Park) && id == newItem.id

    /**
     * Relies on the generated equals, so one differing property, e.g. availableParks going from 3
     * to 2, marks the content as changed.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = (newItem is Park) && this == newItem

    override val iconRes: Int
        get() = R.drawable.ic_mode_park

    override val colorRes: Int
        get() = DesignR.color.mode_park

    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
            iconRes = iconRes,
            colorRes = colorRes,
            subTitle = StringResource(R.string.mode_park),
            imageUrl = brand?.logoUrl,
            title = name,
            address = address,
            distance = distance,
            description = if (this.brand == null) {
                // Without a brand the free-text description is shown; with a brand the name takes
                // its place and description is ignored.
                description
            } else name,
            infoBlocks = infoBlock
        )

    /**
     * A getter, so the list is rebuilt on every access from the current values.
     */
    private val infoBlock: List<DetailViewInfo.InfoBlock.Default>
        get() = buildList {
            // A capacity of -1 adds no block; any other value, including 0, is shown through the
            // plural resource.
            if (capacity != -1) {
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.capacity),
                        value = StringResource(
                            HomeAroundMeR.plurals.around_me_capacity,
                            capacity
                        )
                    )
                )
            }
            // Available spaces appear only when isAvailable is true, which defaults to false, so a
            // park built without it shows no live count.
            if(isAvailable){
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.proximity_detail_bikesharingstation_title_stands),
                        value = StringResource(
                            HomeAroundMeR.plurals.around_me_capacity_stand,
                            availableParks
                        ),
                        color = ColorResource(
                            if(availableParks == 0) {
                                // Zero free spaces shows red; any other count, even a negative
                                // one, shows green.
                                DesignR.color.real_time_red
                            } else {
                                DesignR.color.real_time_green
                            }
                        )
                    )
                )
            }
            // Both PRM blocks depend on capacityPRM alone, not on isAvailable: with capacityPRM 4
            // and availableParksPRM 0 the detail gets a PRM capacity of 4 and a red zero-spaces
            // block.
            if(capacityPRM != -1) {
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.capacity_prm),
                        value = StringResource(
                            HomeAroundMeR.plurals.around_me_capacity,
                            capacityPRM
                        )
                    )
                )
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.proximity_detail_prm_available_stands_title),
                        value = StringResource(
                            HomeAroundMeR.plurals.around_me_capacity_stand,
                            availableParksPRM
                        ),
                        color = ColorResource(
                            if(availableParksPRM == 0) {
                                DesignR.color.real_time_red
                            } else {
                                DesignR.color.real_time_green
                            }
                        )
                    )
                )
            }

            // A null priceInfo adds no block; any other text is wrapped as a raw string resource
            // and always coloured green.
            priceInfo?.let {
                add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.priceinfo),
                        value = StringResource(it),
                        color = ColorResource(DesignR.color.real_time_green)
                    )
                )
            }
        }
}
