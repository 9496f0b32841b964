/*
 * Replaces the origin and destination markers and redraws a curved line between them. For each
 * end, the previous markers are removed and any markers cached in _markers under the same POI id
 * are dropped. New markers are then added and tagged with the POI. The line is drawn only outside
 * map state, when both ends have coordinates.
 */
package com.calberio.tod.ui.search

import com.calberio.tod.data.isMapState
import com.calberio.maps.MapKit
import com.calberio.maps.model.Marker
import com.`is`.android.tools.PolylineTools

private suspend fun TodSearchViewModel.drawFromToMarkers(kit: MapKit) {
    val state = state.value
    from?.forEach(Marker::remove)
    from = state.from?.let {
        // remove current marker for the same POI
        _markers[it.id]?.forEach(Marker::remove)
        _markers.remove(it.id)

        val markers = mutableListOf<Marker>()
        for (options in it.toTodFrom()) {
            kit.addMarker(options)?.run {
                tag = it
                markers.add(this)
            }
        }
        markers
    }

    to?.forEach(Marker::remove)
    to = state.to?.let {
        // remove current marker for the same POI
        _markers[it.id]?.forEach(Marker::remove)
        _markers.remove(it.id)

        val markers = mutableListOf<Marker>()
        for (options in it.toTodTo()) {
            kit.addMarker(options)?.run {
                tag = it
                markers.add(this)
            }
        }
        markers
    }

    val start = state.from?.latLng
    val end = state.to?.latLng

    // The old line is removed on every call, so it never outlives a missing end or a switch into
    // map state.
    line?.remove()
    line = null
    if (start != null && end != null) {
        if (!state.isMapState()) {
            val color = state.zone?.zoneColor
            line = PolylineTools.showCurvedPolyline(start, end, 0.3, kit, color)
        }
    }
}
