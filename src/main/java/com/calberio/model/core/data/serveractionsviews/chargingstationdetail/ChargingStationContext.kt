/*
 * Defines what the charging station detail screen opens on, as a Parcelable sealed type.
 */
package com.calberio.model.core.data.serveractionsviews.chargingstationdetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the charging station detail screen shows.
 */
sealed class ChargingStationContext : Parcelable {

    @Parcelize
    data class Place(val placeId: String) : ChargingStationContext()
}
