/*
 * Restores the map on resume by centring it at zoom 16 on the point of interest, or else on the
 * last known position, then adding one marker per stored item.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maps.MapKit
import kotlinx.coroutines.delay

internal class ResumeMapLambda(val viewModel: CarSharingStationsViewModel) : suspend (MapKit) -> Unit {

    override suspend fun invoke(kit: MapKit) {

        // With no stored items, the map is neither moved nor given markers.
        if (
            viewModel._items.isEmpty()
        ) {
            return
        }

        val center = viewModel.poi?.latLng
            ?: viewModel.locationClient.getLastPositionInBoundsOrNetworkPosition()

        viewModel.moveMapTo(kit, center, 16f)
        // Markers are added only after this 100 ms pause that follows the move.
        delay(100L)
        viewModel._items.forEach {
            viewModel.addMarker(it.value)
        }
    }
}
