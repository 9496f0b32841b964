/*
 * Calls drawFromTo first. In map state it then draws a zone or a line shape, depending on todType;
 * otherwise it clears all map markers and shapes.
 */
package com.calberio.tod.ui.search

import com.calberio.tod.data.isMapState
import com.calberio.maps.MapKit
import com.calberio.maps.model.Polygon
import com.calberio.maps.model.Polyline
import com.calberio.model.maas.data.tod.TodType

private suspend fun TodSearchViewModel.drawMapState(kit: MapKit) {
    drawFromTo()

    if (state.value.isMapState()) {
        when (todType) {
            TodType.PMR, TodType.FLEXIBLE -> drawZone()
            TodType.VIRTUAL -> drawLineShape()
            else -> Unit
        }
    } else {
        clearMapMarkers()
        // Each shape is removed from the map before its list is cleared, so no drawn shape is left
        // without a reference.
        polygons.forEach(Polygon::remove)
        polygons.clear()
        polyline.forEach(Polyline::remove)
        polyline.clear()
    }
}
