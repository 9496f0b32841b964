/*
 * Models the rows of a bike sharing station's dock list as a sealed pair. A list can switch
 * exhaustively between a dock with a bike to take and one without, and both share the dock and
 * bike identity.
 */
package com.calberio.model.core.data.serveractionsviews.bikestationdetail

import androidx.annotation.StringRes

/**
 * A dock of a bike sharing station as listed on its detail screen: a bike that can be taken, with
 * its battery level, or a dock without an available bike and the reason.
 */
sealed class BikeStationItem {
    abstract val id: String
    abstract val stationId: String
    abstract val dockName: String
    abstract val bikeName: String

    data class Available(
        override val id: String,
        override val stationId: String,
        override val dockName: String,
        override val bikeName: String,
        val batteryValue: Int
    ) : BikeStationItem()

    /**
     * statusRes is the string resource id of the reason, resolved only when the row is shown.
     */
    data class Unavailable(
        override val id: String,
        override val stationId: String,
        override val dockName: String,
        override val bikeName: String,
        @StringRes val statusRes: Int
    ) : BikeStationItem()
}
