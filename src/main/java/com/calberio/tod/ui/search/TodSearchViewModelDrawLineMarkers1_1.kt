package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.maps.model.MarkerOptions
import com.calberio.model.core.data.place.Poi

import java.util.LinkedHashMap

private suspend fun TodSearchViewModel.drawLineMarkersFor(
    kit: MapKit,
    points: List<Poi>,
    mappedMarkers: LinkedHashMap<Poi, List<MarkerOptions>>
) {
    // Flattened in map order, so identical points in a different order still count as changed.
    val currentPos = _markers.values
        .map { markers ->
            markers.map { marker -> marker.position }
        }.flatten()
    val pointsLatLng = points.map { it.latLng }

    // Markers are rebuilt only when their positions differ from the points, which avoids redrawing
    // unchanged markers.
    if (currentPos != pointsLatLng) {
        clearMapMarkers()
        mappedMarkers.forEach { (poi, items) ->
            for (options in items) {
                kit.addMarker(options)?.apply {
                    tag = poi
                    addMarker(_markers, poi, this)
                }
            }
        }
    }
}
