/*
 * Models a secure bike park as an entry in the proximity list and turns it into the detail screen
 * model. getDetailInfo gathers the icon, color, brand logo, name, address, distance and
 * description. It also adds info blocks built from the three stand counts and skips any count of
 * -1. isTheSameAs and hasTheSameContentAs let list diffing match entries by id and then compare
 * their full data.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.ui.DetailViewInfo
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.R
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.core.R as CoreR
import com.calberio.design.R as DesignR

/**
 * All constructor properties take part in the generated equals that hasTheSameContentAs uses. This
 * includes the mutable fetchedMoreInfo, so flipping it makes an otherwise identical park count as
 * changed content.
 */
data class SecureBikePark(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val primaryAction: Action?,
    override val secondaryActions: List<Action>,
    override val infoAction: Action?,
    override val categories: List<ProximityFilters.Category>,
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    val name: String,
    val city: String?,
    val secureBikeStands: Int,
    val coveredBikeStand: Int,
    val availableStands: Int,
    val address: String?,
    override val mode: Modes = Modes.SECUREBIKEPARK,
    override val modeImageName: String? = null
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Computed on each read. When the mode lookup yields null, the bundled secure bike park
     * drawable is used instead.
     */
    override val iconRes: Int get() = Modes.SECUREBIKEPARK.getDrawable() ?: CoreR.drawable.ic_mode_secure_bike_park

    /**
     * The design color is passed as the argument to the mode lookup.
     */
    override val colorRes: Int get() = Modes.SECUREBIKEPARK.getColorRes(DesignR.color.mode_secure_bike_park)

    /**
     * The subtitle is always the secure bike park mode label, and imageUrl is null when there is
     * no brand.
     */
    override fun getDetailInfo(): DetailViewInfo {
        return DetailViewInfo(
            iconRes = iconRes,
            colorRes = colorRes,
            subTitle = StringResource(R.string.proximity_mode_securebikepark),
            imageUrl = brand?.logoUrl,
            title = name,
            address = address,
            distance = distance,
            description = description,
            infoBlocks = getInfoBlock()
        )
    }

    // A count of -1 means the value is unknown and its block is left out
    private fun getInfoBlock(): List<DetailViewInfo.InfoBlock.Default> = buildList {
        // Capacity uses a quantity resource that carries both a plural and a separate string for
        // the none case.
        if (secureBikeStands != -1) {
            add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(CoreR.string.capacity),
                    StringResource.quantity(
                        CoreR.plurals.proximity_details_securebikepark_secured_stands,
                        CoreR.string.proximity_details_securebikepark_secured_stands_none,
                        secureBikeStands
                    )
                )
            )
        }
        // Covered stands get their own title and plural.
        if (coveredBikeStand != -1) {
            add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(CoreR.string.proximity_detail_securebikestand_covered_title),
                    StringResource.quantity(
                        CoreR.plurals.proximity_details_securebikepark_covered_stands,
                        CoreR.string.proximity_details_securebikepark_secured_stands_none,
                        coveredBikeStand
                    )
                )
            )
        }
        // Zero colors the value red and any other count green; for example, 3 free stands show
        // green. This block passes no separate none string.
        if (availableStands != -1) {
            add(
                DetailViewInfo.InfoBlock.Default(
                    StringResource(CoreR.string.proximity_detail_bikesharingstation_title_stands),
                    value = StringResource(R.plurals.around_me_capacity_stand, availableStands),
                    color = ColorResource(
                        if (availableStands == 0) DesignR.color.real_time_red else DesignR.color.real_time_green
                    )
                )
            )
        }
    }

    /**
     * Identity is the id alone, so a park whose counts changed is still the same list entry.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean =
        newItem is SecureBikePark && id == newItem.id

    /**
     * Content equality relies on the data class equals across every constructor property.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean =
        newItem is SecureBikePark && this == newItem
}
