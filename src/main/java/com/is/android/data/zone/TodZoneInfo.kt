/*
 * Holds the display data for one Tod zone on a map: outline and fill colors, point lists, actions
 * and operator. Its detailViewInfo property turns the zone into a DetailViewInfo for a detail
 * panel. That panel gets a booking-lead-time block only when durationBeforeBooking is set.
 */
package com.`is`.android.data.zone

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.ui.DetailViewInfo
import com.calberio.design.R
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.type.StringResource

/**
 * coordinates is a list of point lists, so one zone can carry several outlines. colorRes and
 * iconRes default to the mode_tod color and icon, so builders such as toZoneTod can leave them
 * out.
 */
data class TodZoneInfo(
    val id: String,
    val name: String,
    val description: String?,
    val durationBeforeBooking: CharSequence?,
    @ColorInt val strokeColor: Int,
    @ColorInt val fillColor: Int,
    val primaryAction: Action?,
    val secondaryActions: List<Action>,
    val infoAction: Action?,
    val coordinates: List<List<LatLng>>,
    @ColorRes val colorRes: Int = R.color.mode_tod,
    @DrawableRes val iconRes: Int = com.calberio.core.R.drawable.ic_mode_tod,
    val operator: AppNetwork.Operator?,
) {

    /**
     * Computed on each read, so every access builds a new DetailViewInfo from the current fields.
     */
    val detailViewInfo: DetailViewInfo
        get() = DetailViewInfo(
            iconRes,
            colorRes,
            StringResource(com.calberio.core.R.string.mode_tod),
            null,
            name,
            null,
            0,
            description,
            buildList {
                // A null duration leaves the info list empty. A set duration adds one block, and
                // toString drops any text styling the CharSequence carried.
                durationBeforeBooking?.let { duration ->
                    add(
                        DetailViewInfo.InfoBlock.Default(
                            StringResource(com.calberio.core.R.string.proximity_tod_booking_prior),
                            StringResource(duration.toString()),
                        )
                    )
                }
            },
        )
}
