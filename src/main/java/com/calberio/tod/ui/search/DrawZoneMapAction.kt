package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.tod.data.TodState

internal class DrawZoneMapAction(private val model: TodSearchViewModel) {
    fun invoke(kit: MapKit) {
        val mapState = model.state.value
        // Only a TodFromAddress state shows pickup points; every other state shows drop-off
        // points.
        val pointsState = (if (mapState is TodState.TodFromAddress) mapState.pickupPoints else mapState.dropOffPoints)

        // Remove from points the Departure and the Arrival point
        val updatedPoints = pointsState
            .filterNot { it.latLng == model.from?.first()?.position }
            .filterNot { it.latLng == model.to?.first()?.position }

        val zone = mapState.zone
        if (zone != null) {
            // Old polygons are removed from the map before the list is cleared, so a redraw never
            // leaves a stale zone drawn.
            model.polygons.forEach { it.remove() }
            model.polygons.clear()
            val polygon = kit.addPolygon(model.toPolygon(zone))
            model.polygons.add(polygon)
        }

        zone?.brand?.let { brand ->
            if (model._markers.values.map { it.map { it.position } }.flatten() != updatedPoints.map { it.latLng }) {
                model.clearMapMarkers()

                updatedPoints.forEach { poi ->
                    val marker = kit.addMarker(model.toTodMarker(poi, brand))
                    // addMarker may return null, in which case the point gets no tag and is not
                    // tracked.
                    marker?.let {
                        it.setTag(poi)
                        model.addMarker(model._markers, poi, it)
                    }
                }
            }
        }
    }
}
