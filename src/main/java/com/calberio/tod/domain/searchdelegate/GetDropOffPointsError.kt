/*
 * Handles a failed drop-off point load by clearing the loading flag on the captured from-address
 * state and posting a single drop-off error event.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState

import kotlinx.coroutines.flow.update

internal class GetDropOffPointsError(private val delegate: TodFlexibleSearchDelegate, private val state: TodState.TodFromAddress) {
    operator fun invoke(e: Result.Error) {
        // The lambda ignores the flow's current value and writes a copy of the captured state.
        delegate._state.update {
            state.copy(isLoading = false)
        }
        delegate._dataState.postValue(Event(TodDataState.Error.DropOffPointsError))
    }
}
