/*
 * A list and map item whose mode, icon and colour are fixed for the type. Its detail header adds
 * an address line built from the address and the city. The lines are carried for the detail
 * providers and are not part of the header. Rows are matched by id, and content is compared with
 * the data-class equals.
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

/**
 * A ride-sharing meeting point, with the public transport lines that serve it.
 */
data class RideSharingStation(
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
    val name: String,
    val address: String? = null,
    val city: String? = null,
    val lines: List<Transport.Line> = emptyList(),
    override val modeImageName: String? = null,
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Fixed, so every station reports the same mode whatever modeImageName holds.
     */
    override val mode: Modes
        get() = Modes.RIDESHARINGSTATION

    override val iconRes: Int
        get() = R.drawable.ic_mode_ridesharing_station

    override val colorRes: Int
        get() = com.calberio.design.R.color.mode_ridesharingstation

    /**
     * The address line joins the non-null parts with a space. Address "Main Street" and city
     * "Springfield" give "Main Street Springfield", a city alone gives just the city, and both
     * null give an empty string that ifEmpty turns into null, so no address is shown. An empty
     * address with a city gives " Springfield".
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes,
        colorRes,
        StringResource(R.string.mode_ridesharingstation),
        brand?.logoUrl,
        name,
        listOfNotNull(address, city).joinToString(" ").ifEmpty { null },
        distance,
        description,
        emptyList(),
    )

    /**
     * Identity by id, so updated details keep the same row.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean =
        newItem is RideSharingStation && id == newItem.id

    /**
     * Compares every constructor property, including lines and fetchedMoreInfo.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean =
        newItem is RideSharingStation && this == newItem
}
