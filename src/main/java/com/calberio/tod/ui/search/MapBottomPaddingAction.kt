package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.model.maas.data.tod.TodType

internal class MapBottomPaddingAction(private val model: TodSearchViewModel, private val padding: Int) {
    operator fun invoke(kit: MapKit) {
        model.mapPadding = padding
        kit.setPadding(bottom = padding)
        // Padding is stored and applied before animating so the framing accounts for the new
        // bottom inset.
        if (model.state.value.isMapState && !model.selectedPoiFromSearch) {
            when (model.todType) {
                TodType.FLEXIBLE,
                TodType.PMR -> model.animateMapToZone()
                TodType.VIRTUAL -> model.animateMapToLineShape()
                else -> Unit
            }
        } else {
            model.animateMapToFromTo()
        }
    }
}
