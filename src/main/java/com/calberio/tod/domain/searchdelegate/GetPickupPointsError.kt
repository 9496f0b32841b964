/*
 * Handles a failed pickup point load. When a from-address state was supplied, its loading flag is
 * cleared. The error event is posted whether or not a state was supplied.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState

import kotlinx.coroutines.flow.update

internal class GetPickupPointsError(private val state: TodState.TodFromAddress?, private val delegate: TodFlexibleSearchDelegate) {
    operator fun invoke(e: Result.Error) {
        if(state != null) {
            delegate._state.update {
                state.copy(isLoading = false)
            }
        }
        delegate._dataState.postValue(Event(TodDataState.Error.PickupPointsError))
    }
}
