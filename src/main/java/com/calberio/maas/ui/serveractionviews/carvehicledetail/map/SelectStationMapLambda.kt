/*
 * Moves the map to the chosen station at zoom 16. If the view model holds a current big marker, it
 * then calls changeMarkerSize on it with isReduced set to false.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maps.MapKit
import com.calberio.model.maas.data.carsharing.CarSharingStation

internal class SelectStationMapLambda(
    val viewModel: CarSharingStationsViewModel,
    val item: CarSharingStation
) : suspend (MapKit) -> Unit {

    override suspend fun invoke(kit: MapKit) {

        viewModel.moveMapTo(item.latLng, 16f)

        viewModel.currentBigMarker?.let {
            viewModel.changeMarkerSize(marker = it, isReduced = false)
        }

    }
}
