/*
 * Fetches pickup points by zone id and forwards the refresh flag to the delegate's pickup-points
 * loader.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.tod.data.TodZoneDetails

internal class GetPickupPointsFetch(private val delegate: TodFlexibleSearchDelegate, private val zone: TodZoneDetails, private val refresh: Boolean) {
    suspend operator fun invoke() = delegate.todPickupPoints.invoke(zone.id, refresh)
}
