/*
 * Maps one parsed ride-sharing ad to the RidesharingAd domain model.
 */
@file:JvmName("SearchRideSharingAdsResponseKt")

package com.calberio.webservice.maas

import com.calberio.model.maas.data.RidesharingAd
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * Missing driver name, labels, dates or operatorId throw NullPointerException. A missing price
 * becomes 0.0.
 */
fun SearchRideSharingAdsResponse.RidesharingAds.toRidesharingAd():RidesharingAd = RidesharingAd(
	id = hashCode(),
	name = driver?.name!!,
	from = from?.label!!,
	to = to?.label!!,
	departureDate = departureDate!!,
	arrivalDate = arrivalDate!!,
	operatorId = operatorId!!,
	distance = distance,
	price = price?.amount ?: 0.0,
	actions = toPlaceTypeAction(actions)
)
