/*
 * Sets the starting camera at zoom 16 on the point of interest's position if there is one,
 * otherwise on the location client's last in-bounds or network position.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maps.MapKit

internal class SetInitialMapPositionLambda(val viewModel: CarSharingStationsViewModel) :
    suspend (MapKit) -> Unit {

    override suspend fun invoke(kit: MapKit) {
        val center = viewModel.poi?.latLng
            ?: viewModel.locationClient.getLastPositionInBoundsOrNetworkPosition()

        viewModel.moveMapTo(kit, center, 16f)
    }

}
