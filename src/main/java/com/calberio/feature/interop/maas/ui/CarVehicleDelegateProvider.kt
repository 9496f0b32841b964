/*
 * Builds an adapter delegate for a list of CarVehicleItem, with the click callback supplied by the
 * caller and fixed when it is created.
 */
package com.calberio.feature.interop.maas.ui

import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Supplies the list row of a car-sharing vehicle; [onItemClicked] receives the tapped vehicle.
 */
interface CarVehicleDelegateProvider {
    fun provide(onItemClicked: (CarVehicleItem) -> Unit): AdapterDelegate<List<CarVehicleItem>>
}
