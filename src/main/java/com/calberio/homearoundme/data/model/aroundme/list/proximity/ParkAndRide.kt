/*
 * Models a park-and-ride facility in the around-me proximity list and turns it into the data a
 * detail view shows. The data class holds location, actions, operator and parking counts. Fixed
 * mode, icon and color properties mark it as park-and-ride. getDetailInfo builds the header from
 * these and gets its rows from getInfoBlock, which adds capacity and availability rows only when
 * the matching values are present. The two comparison methods match items by id alone and compare
 * content by data-class equality.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.core.R.drawable as Drawable
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.util.getModeIconUrl
import com.calberio.design.R.color as Color
import com.calberio.feature.interop.homearoundme.model.AroundMeItem.Modded
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem.Actions
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters.Category
import com.calberio.model.core.data.network.AppNetwork.Operator
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource

/**
 * capacity and capacityPRM use -1 to mean no value, which hides their rows. fetchedMoreInfo is a
 * var in the primary constructor, so changing it also changes equals.
 */
data class ParkAndRide(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override val primaryAction: Action?,
    override val secondaryActions: List<Action>,
    override val infoAction: Action?,
    override val brand: Operator?,
    override val categories: List<Category>,
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    override val modeImageName: String?,
    val name: String,
    val address: String?,
    val priceInfo: String?,
    val capacity: Int,
    val capacityPRM: Int,
    val isAvailable: Boolean = false,
    val availableParks: Int,
    val availableParksPRM: Int
) : ProximityItem(),
    Actions,
    Modded {

    @get:DrawableRes
    override val iconRes: Int get() = Drawable.ic_mode_parkandride

    @get:ColorRes
    override val colorRes: Int get() = Color.mode_parkandride

    override val mode get() = Modes.PARKANDRIDE

    override fun getDetailInfo(): DetailViewInfo {
        // Prefers the mode icon URL built from modeImageName and falls back to the operator's
        // logo; it stays null when both are missing.
        val urlImage = modeImageName?.getModeIconUrl() ?: brand?.logoUrl
        // The description slot shows name when an operator is set, otherwise the free-text
        // description.
        return DetailViewInfo(
            iconRes,
            colorRes,
            StringResource(R.string.mode_park_and_ride),
            urlImage,
            title = name,
            address = address,
            distance = distance,
            description = if (brand == null) description else name,
            infoBlocks = getInfoBlock()
        )
    }

    /**
     * Rows are added in a fixed order: capacity, available spaces, PRM capacity, PRM available
     * spaces. The list is empty when both capacities are -1 and isAvailable is false.
     */
    private fun getInfoBlock(): List<DetailViewInfo.InfoBlock.Default> = arrayListOf<DetailViewInfo.InfoBlock.Default>().apply {
        if (capacity != -1) {
            add(
                DetailViewInfo.InfoBlock.Default(
                    title = StringResource(R.string.capacity),
                    value = StringResource(com.calberio.homearoundme.R.plurals.around_me_capacity, capacity)
                )
            )
        }
        // Depends only on isAvailable, not on capacity. Zero spaces is colored red and any other
        // count green; for example, availableParks 3 gives green.
        if (isAvailable) {
            add(
                DetailViewInfo.InfoBlock.Default(
                    title = StringResource(R.string.proximity_detail_bikesharingstation_title_stands),
                    value = StringResource(com.calberio.homearoundme.R.plurals.around_me_capacity_stand, availableParks),
                    color = ColorResource(if (availableParks == 0) Color.real_time_red else Color.real_time_green)
                )
            )
        }
        // A capacityPRM other than -1 adds both PRM rows together, so availableParksPRM appears
        // even when isAvailable is false.
        if (capacityPRM != -1) {
            add(
                DetailViewInfo.InfoBlock.Default(title = StringResource(R.string.capacity_prm),
                    value = StringResource(com.calberio.homearoundme.R.plurals.around_me_capacity, capacityPRM)
                )
            )
            add(
                DetailViewInfo.InfoBlock.Default(title = StringResource(R.string.proximity_detail_prm_available_stands_title),
                    value = StringResource(com.calberio.homearoundme.R.plurals.around_me_capacity_stand, availableParksPRM),
                    color = ColorResource(if (availableParksPRM == 0) Color.real_time_red else Color.real_time_green)
                )
            )
        }
    }

    /**
     * Same id means the same item, even if other fields differ.
     */
    override fun isTheSameAs(newItem: ListItem) = newItem is ParkAndRide && id == newItem.id

    /**
     * Uses the generated equals over every constructor property, fetchedMoreInfo included.
     */
    override fun hasTheSameContentAs(newItem: ListItem) = newItem is ParkAndRide && this == newItem
}
