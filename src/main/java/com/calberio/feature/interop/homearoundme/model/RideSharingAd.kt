/*
 * Mode, icon and colour are fixed for this type rather than passed in, so every ad has the same
 * look, whatever modeImageName holds. Only the texts, the brand and the info blocks vary. The list
 * differ matches rows by id and compares content with the data-class equals.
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
 * A ride-sharing offer around the user. Its detail blocks (driver, date, seats, price) are written
 * by the converter, which has the resources to format them.
 */
data class RideSharingAd(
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
    val infoBlocks: List<DetailViewInfo.InfoBlock> = emptyList(),
    override val modeImageName: String? = null,
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.Modded {

    /**
     * Fixed, so the Modded facet reports the same mode for every ad.
     */
    override val mode: Modes
        get() = Modes.RIDESHARINGAD

    override val iconRes: Int
        get() = R.drawable.ic_mode_ridesharing

    override val colorRes: Int
        get() = com.calberio.design.R.color.mode_ridesharing

    /**
     * The address slot stays null, unlike a station. The details come only from the precomputed
     * infoBlocks, and an empty list leaves the detail with the header alone.
     */
    override fun getDetailInfo(): DetailViewInfo = DetailViewInfo(
        iconRes,
        colorRes,
        StringResource(R.string.mode_ride_sharing),
        brand?.logoUrl,
        name,
        null,
        distance,
        description,
        infoBlocks,
    )

    /**
     * Identity by id, so an ad whose fields change keeps its row.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean =
        newItem is RideSharingAd && id == newItem.id

    /**
     * Compares every constructor property, including infoBlocks and fetchedMoreInfo, so a change
     * in any of them rebinds the row.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean =
        newItem is RideSharingAd && this == newItem
}
