/*
 * Passes a clicked vehicle item on to the fragment's view model. The view model is read from the
 * fragment at click time, not when the handler is built.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.maas.data.carsharingstation.VehicleItem

internal class VehicleClickedHandler(private val fragment: CarSharingStationsMapFragment) :
    (VehicleItem) -> Unit {
    override fun invoke(vehicleItem: VehicleItem) {
        fragment.viewModel.onVehicleClicked(vehicleItem)
    }
}
