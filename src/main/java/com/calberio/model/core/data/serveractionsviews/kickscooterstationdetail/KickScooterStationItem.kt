/*
 * Models the rows of a kick scooter station's list as a sealed pair sharing id, station and name.
 * A list can switch exhaustively between a scooter to take and one that cannot be taken.
 */
package com.calberio.model.core.data.serveractionsviews.kickscooterstationdetail

import androidx.annotation.StringRes

/**
 * A kick scooter of a station as listed on its detail screen: one that can be taken, with its
 * battery level, or one that cannot and the reason.
 */
sealed class KickScooterStationItem {
    abstract val id: String
    abstract val stationId: String
    abstract val name: String

    data class Available(
        override val id: String,
        override val stationId: String,
        override val name: String,
        val batteryValue: Int
    ) : KickScooterStationItem()

    /**
     * statusRes is the string resource id of the reason.
     */
    data class Unavailable(
        override val id: String,
        override val stationId: String,
        override val name: String,
        @StringRes val statusRes: Int
    ) : KickScooterStationItem()
}
