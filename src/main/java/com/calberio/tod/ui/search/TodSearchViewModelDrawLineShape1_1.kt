package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.maps.model.Polyline
import com.`is`.android.tools.PolylineTools

private suspend fun TodSearchViewModel.drawLineShapeOnMap(kit: MapKit) {
    // With no line in state, the existing polylines and markers stay untouched.
    val line = state.value.line ?: return

    polyline.forEach(Polyline::remove)
    polyline.clear()
    for (coordinates in line.toShapeCoordinates()) {
        val color = line.color.toColor()
        // Null polylines are dropped, so the list holds only shapes actually on the map.
        val poly = PolylineTools.drawPolyline(kit, mapDelegate.context, coordinates, color)
        if (poly != null) polyline.add(poly)
    }
    drawLineMarkers(line)
}
