package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

/**
 * A ride a driver offers on a ridesharing operator; dates are as sent ("yyyy-MM-dd'T'HH:mm:ss").
 */
data class RidesharingAd(
    val id: Int,
    val name: String,
    val from: String,
    val to: String,
    val departureDate: String,
    val arrivalDate: String,
    val operatorId: String,
    val distance: Int?,
    val price: Double,
    val actions: List<Action>
)
