/*
 * Defines the base every schedules place extends: id, position and name are required, while the
 * GIS type id and description may be null. A three-state wheelchair boarding status goes with it.
 */
package com.calberio.ktulu.schedules.model.place

import com.calberio.ktulu.core.model.location.LatLng

/**
 * Base of the places of the schedules model.
 */
abstract class Place {
    abstract val id: String
    abstract val gisTypeId: String?
    abstract val latLng: LatLng
    abstract val name: String
    abstract val description: String?
}

enum class WheelchairBoardingStatus {
    ACCESSIBLE, NOT_ACCESSIBLE, UNKNOWN
}
