/*
 * Shows the bottom sheet and a loading state, then fetches the stations with vehicles around the
 * given point.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.maas.data.carsharing.CarSharingStation

internal suspend fun CarSharingStationsViewModel.loadStations(latLng: LatLng): Result<List<CarSharingStation>> {
    _bottomSheetState.value = BottomSheetViewState(true)
    _state.value = VehiclesViewState(isLoading = true)
    // The date window comes from selectedStartDate and selectedEndDate as they stand when this is
    // called.
    return getCarStationsWithVehicles.invoke(latLng, selectedStartDate, selectedEndDate)
}
