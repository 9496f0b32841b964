/*
 * Keeps ride hailing entries in memory and looks one up by id, and an id that is not present
 * throws.
 */
package com.calberio.repository.maas.data.ridehailing

import com.calberio.model.maas.data.ridehailing.RideHailing

class RideHailingLocalDataSource {

    var rideHailing: List<RideHailing> = emptyList()

    fun getRideHailing(id: String): RideHailing {
        return rideHailing.firstOrNull { it.id == id }!!
    }
}
