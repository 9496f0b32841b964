package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.tod.TodType

internal class RedrawMarkerAction(
    private val model: TodSearchViewModel,
    private val poi: Poi,
    private val brand: AppNetwork.Operator?
) {
    fun invoke(kit: MapKit) {
        // Virtual TOD draws line markers; other types draw one brand marker, or none when brand is
        // null.
        if (model.todType == TodType.VIRTUAL) {
            model.toTodLineMarkers(poi)
        } else {
            brand?.let { model.toTodMarker(poi, brand).let { listOf(it) } }.orEmpty()
        }.forEach {
            val marker = kit.addMarker(it)
            marker?.let {
                // The poi is stored as the marker tag so a tap can find the point again.
                marker.setTag(poi)
                model.addMarker(model._markers, poi, marker)
            }
        }
    }
}
