/*
 * Stores loaded pickup points on the captured from-address state and clears its loading flag. When
 * the state is null, nothing is updated and no success event is posted, unlike the error path.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState

import kotlinx.coroutines.flow.update

internal class GetPickupPointsSuccess(private val state: TodState.TodFromAddress?, private val delegate: TodFlexibleSearchDelegate) {
    operator fun invoke(list: List<Poi>) {
        if(state != null) {
            delegate._state.update { state.copy(isLoading = false, pickupPoints = list) }
            delegate._dataState.postValue(Event(TodDataState.Success.PickupPointsSuccess))
        }
    }
}
