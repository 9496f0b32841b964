/*
 * Maps a place-layer secure bike park to the list model and adds the distance, brand, actions and
 * categories supplied by the caller.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place

/**
 * The place's own distance wins when it is set; for example, null there with 250 passed yields
 * 250. The Triple is read as the primary action, the secondary list, then the info action.
 */
internal fun Place.SecureBikePark.toSecureBikePark(
    distance: Int,
    brand: AppNetwork.Operator?,
    actions: Triple<Action?, List<Action>, Action?>,
    categories: List<ProximityFilters.Category>
): SecureBikePark = SecureBikePark(
    id,
    this.distance ?: distance,
    latLng,
    brand,
    actions.first,
    actions.second,
    actions.third,
    categories,
    description = description,
    name = name,
    city = city,
    secureBikeStands = secureBikeStands,
    coveredBikeStand = coveredBikeStands,
    availableStands = availableStands,
    address = address
)
