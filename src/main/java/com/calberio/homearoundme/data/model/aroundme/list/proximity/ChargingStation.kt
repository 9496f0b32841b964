/*
 * List item for a charging station. Its detail sheet summarises the charging points as free over
 * total, coloured by whether any point is free. The address is joined from address and city,
 * skipping nulls, and becomes null when empty.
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

/** A charging station of the around-me list with its charging points (evses). */
data class ChargingStation(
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
    val evses: List<Place.ChargingStation.Evse> = emptyList(),
) : ProximityItem(), ProximityItem.Actions {

    override val iconRes: Int get() = R.drawable.ic_mode_carsharingstation
    override val colorRes: Int get() = DesignR.color.mode_charging_station

    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes = iconRes, colorRes = colorRes,
        subTitle = StringResource(R.string.mode_charging_station),
        imageUrl = brand?.logoUrl, title = name, address = listOfNotNull(address, city).joinToString(", ").ifEmpty { null },
        distance = distance, description = description,
        // Free points over all points, when the station lists them.
        infoBlocks = evses.takeIf { it.isNotEmpty() }?.let { all ->
            val free = all.count { it.status == Place.ChargingStation.Evse.Status.AVAILABLE }
            // Only the AVAILABLE status counts as free; any other status adds to the total only.
            // Example: three evses with one AVAILABLE give 1 / 3 in green, and none available
            // gives 0 / 3 in red. An empty list was already turned into no block above.
            listOf(
                DetailViewInfo.InfoBlock.Default(
                    title = StringResource(R.string.capacity),
                    value = StringResource("$free / ${all.size}"),
                    color = ColorResource(if (free == 0) DesignR.color.real_time_red else DesignR.color.real_time_green),
                )
            )
        }.orEmpty(),
    )

    /**
     * Identity is the type and id; content equality compares the whole evse list too, so a status
     * change on one point makes the content differ.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is ChargingStation && id == newItem.id
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is ChargingStation && this == newItem
}
