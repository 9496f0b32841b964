/*
 * List item for a free floating vehicle of any mode. Its icon and colour come from the mode rather
 * than being fixed. The detail sheet passes the address as given, with no city to join. It adds
 * one block for each of autonomy, plate and fare that is present, in that order.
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
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.model.core.data.transport.Modes

/** A free floating vehicle (bike, scooter, car...) of the around-me list. */
data class FreeFloatingVehicle(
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
    override val mode: Modes,
    override val modeImageName: String? = null,
    val address: String? = null,
    val batteryLevel: Int? = null,
    val autonomy: Int? = null,
    val plateNumber: String? = null,
    val fare: String? = null,
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * A mode without a drawable falls back to the bus icon; black is passed to getColorRes as its
     * fallback colour.
     */
    override val iconRes: Int get() = mode.getDrawable() ?: R.drawable.ic_mode_bus
    override val colorRes: Int get() = mode.getColorRes(DesignR.color.black)

    /**
     * Null values are skipped. Example: autonomy 25 with plate and fare null gives a single block
     * reading "25 km". All three null give an empty list.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes = iconRes, colorRes = colorRes,
        subTitle = StringResource(HomeAroundMeR.string.around_me_free_floating),
        imageUrl = brand?.logoUrl, title = name, address = address, distance = distance, description = description,
        infoBlocks = listOfNotNull(
            autonomy?.let { DetailViewInfo.InfoBlock.Default(StringResource(R.string.free_floating_vehicle_autonomy), StringResource("$it km")) },
            plateNumber?.let { DetailViewInfo.InfoBlock.Default(StringResource(R.string.free_floating_plate), StringResource(it)) },
            fare?.let { DetailViewInfo.InfoBlock.Default(StringResource(R.string.free_floating_vehicle_price), StringResource(it)) },
        ),
    )

    /**
     * Same item means same type and id; content equality compares the mode and every other
     * constructor field.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is FreeFloatingVehicle && id == newItem.id
    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is FreeFloatingVehicle && this == newItem
}
