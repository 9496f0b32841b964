/*
 * Reports a failed form load to observers by posting a form error data state.
 */
package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState

/**
 * [TodForm] error applier
 *
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.applyTodFormError(e: Result.Error) {
    // Only the data state is posted, and the search state is left as it was.
    _dataState.postValue(Event(TodDataState.Error.TodFormError))
}
