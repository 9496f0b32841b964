/*
 * Represents one nearby result as exactly one of three cases, so a when over Proximity can be
 * exhaustive.
 */
package com.calberio.model.proximity

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.point.Point
import com.calberio.model.core.data.zone.AroundMeZone

sealed class Proximity {
    /**
     * Only this case carries a distance.
     */
    data class ProximityPlace(
        val distance: Int,
        val place: Place
    ) : Proximity()

    data class ProximityZone(
        val zone: AroundMeZone
    ) : Proximity()

    data class ProximityPoint(
        val point: Point
    ) : Proximity()
}
