/*
 * Models a bike park as a proximity list item that can build its own detail view and be diffed in
 * a list. Icon and colour come from the bike-park mode, with a bundled icon as fallback.
 * getDetailInfo combines them with the name, brand logo, distance, description and a capacity info
 * block that is rebuilt on each call. List diffing matches items by id and compares content by
 * full data-class equality.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.ui.DetailViewInfo
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource

data class BikePark(override val id: String,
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
                    val capacity: Int,

                    override val mode: Modes = Modes.BIKEPARK,
                    override val modeImageName: String? = null)
    : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Uses the mode's drawable when getDrawable returns one, otherwise the bundled bike-park icon.
     */
    override val iconRes: Int
        get() = Modes.BIKEPARK.getDrawable() ?: R.drawable.ic_mode_bike_park

    override val colorRes: Int
        get() = Modes.BIKEPARK.getColorRes(com.calberio.design.R.color.mode_bike_park)


    /**
     * Title is the park name, the subtitle is the fixed bike-park mode label, and the address is
     * always left null.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(iconRes = iconRes,
                               colorRes = colorRes,
                               subTitle = StringResource(com.calberio.homearoundme.R.string.proximity_mode_bikepark),
                               imageUrl = brand?.logoUrl,
                               title = name,
                               address = null,
                               distance = distance,
                               description = description,
                               infoBlocks = infoBlock)

    /**
     * A getter rather than a stored list, so every read, and so every getDetailInfo call, gets a
     * new list.
     */
    private val infoBlock: MutableList<DetailViewInfo.InfoBlock.Default>
        get() {
            val list = mutableListOf<DetailViewInfo.InfoBlock.Default>()

            // A value of -1 marks unknown capacity (toBikePark sets it when the place has none),
            // and then infoBlocks is empty; for example, capacity 12 yields one block with the
            // plural string for 12.
            if (capacity != -1) {
                list += DetailViewInfo.InfoBlock.Default(
                    title = StringResource(R.string.capacity),
                    value = StringResource(com.calberio.homearoundme.R.plurals.around_me_capacity, capacity)
                )
            }

            return list
        }

    /**
     * Identity rests on id alone, so a park whose distance or actions change is still treated as
     * the same row.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean {
        return (newItem is BikePark && id == newItem.id)
    }

    /**
     * fetchedMoreInfo is a var constructor property and takes part in equals, so flipping it makes
     * otherwise equal items differ in content.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        return (newItem is BikePark && this == newItem)
    }
}
