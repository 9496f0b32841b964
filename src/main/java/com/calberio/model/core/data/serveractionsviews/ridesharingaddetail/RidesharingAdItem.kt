package com.calberio.model.core.data.serveractionsviews.ridesharingaddetail

import androidx.annotation.StringRes
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import java.util.Date

/**
 * A row of the ridesharing ads list: the driver, the ride, its operator and price.
 */
data class RidesharingAdItem(
    val id: Int,
    val name: String,
    @StringRes val picto: Int,
    val from: String,
    val to: String,
    val departureDate: Date,
    val arrivalDate: Date,
    val distance: Int?,
    val operator: AppNetwork.Operator,
    val price: Double,
    val actions: List<Action>
)
