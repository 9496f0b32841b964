package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import kotlinx.coroutines.flow.update

/**
 * TOD zone details error applier
 *
 * Resets the state to the address step and posts a zone error
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.applyZoneError(e: Result.Error) {
    // Any earlier zone or search data is dropped, so the next attempt restarts from an empty
    // origin step.
    _state.update { TodState.TodFromAddress(isLoading = false) }
    // The event wrapper lets the error reach observers once, not again on each new subscription.
    _dataState.postValue(Event(TodDataState.Error.ZoneError))
}
