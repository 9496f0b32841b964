/*
 * Models two kinds of zone as a sealed hierarchy, so a `when` over it can cover both cases without
 * an else branch; each case shares id, name and actions, and typeActions defaults to an empty
 * list.
 */
package com.calberio.model.core.data.zone

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.proximity.Shape

sealed class AroundMeZone {
    abstract val id: String
    abstract val name: String
    abstract val typeActions: List<Action>

    /**
     * Holds its area as a list of point lists, plus colors and optional booking and operator data.
     */
    data class Tod(
        override val id: String,
        override val name: String,
        val description: String?,
        val zoneColor: String,
        val fillColor: String,
        val durationBeforeBooking: Int?,
        override val typeActions: List<Action> = emptyList(),
        val coordinates: List<List<LatLng>>,
        val operatorId: String?,
    ) : AroundMeZone()

    /**
     * Anchored at a single point with an integer distance; shapes default to empty.
     */
    data class DisruptionPlace(
        override val id: String,
        override val name: String,
        override val typeActions: List<Action> = emptyList(),
        val distance: Int,
        val latLng: LatLng,
        val recap: String?,
        val startDate: String?,
        val infoUrl: String?,
        val shapes: List<Shape> = emptyList(),
    ) : AroundMeZone()
}
