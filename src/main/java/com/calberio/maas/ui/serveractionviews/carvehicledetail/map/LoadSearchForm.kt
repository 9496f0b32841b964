/*
 * Shows the bottom sheet and a fresh loading state, then suspends on getCarStationSearchForm and
 * returns its Result unchanged to the caller.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm

internal suspend fun CarSharingStationsViewModel.loadSearchForm(): Result<CarSharingStationSearchForm> {
    _bottomSheetState.value = BottomSheetViewState(true)
    _state.value = VehiclesViewState(isLoading = true)

    return getCarStationSearchForm.invoke()
}
