/*
 * Data describing a zone: its identity, display colours, an optional booking lead time, its
 * actions, its coordinates, and its meeting and drop-off points.
 */
package com.calberio.model.core.data.tod

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.place.Poi

data class TodZone(
    val id: String,
    val operatorId: String?,
    val name: String,
    val description: String?,
    val zoneColor: String,
    val fillColor: String,
    val durationBeforeBooking: Int?,
    val typeActions: List<Action> = emptyList(),
    val coordinates: List<List<LatLng>>,
    val meetingPoints: List<Poi> = emptyList(),
    val dropoffPoints: List<Poi> = emptyList()
)
