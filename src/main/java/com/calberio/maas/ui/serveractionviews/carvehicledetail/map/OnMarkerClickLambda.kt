/*
 * Marker click handler that captures a view model and a station when built and, when invoked in a
 * coroutine, asks the view model to select that station.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.model.maas.data.carsharing.CarSharingStation
import kotlinx.coroutines.CoroutineScope

internal class OnMarkerClickLambda(
    val viewModel: CarSharingStationsViewModel,
    val item: CarSharingStation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectStation(item)
    }

}
