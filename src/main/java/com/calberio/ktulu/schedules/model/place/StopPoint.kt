/*
 * Represents one stop point as a Place subtype, overriding the identity, position, name and
 * description properties from Place and adding stop-specific data such as lines, mode, direction
 * and wheelchair boarding.
 */
package com.calberio.ktulu.schedules.model.place

import com.calberio.ktulu.core.model.location.LatLng
import com.calberio.ktulu.schedules.model.Action
import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.ktulu.schedules.model.Direction
import com.calberio.ktulu.schedules.model.Line
import com.calberio.ktulu.schedules.model.Mode

/**
 * As a data class, equality and copy cover every constructor property; actions defaults to an
 * empty list when omitted, while distance may be null.
 */
data class StopPoint(
        override val id: String,
        override val gisTypeId: String?,
        override val latLng: LatLng,
        override val name: String,
        override val description: String?,
        val city: String?,
        val address: String?,
        val mode: Mode,
        val direction: Direction,
        val commercialMode: CommercialMode?,
        val parentStopAreaId: String,
        val lines: List<Line>,
        val actions: List<Action> = emptyList(),
        val wheelchairBoarding: WheelchairBoardingStatus,
        val distance: Int?
) : Place()
