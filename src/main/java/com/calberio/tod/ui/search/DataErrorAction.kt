/*
 * Retries whatever failed to load, choosing the view model call from the error state given at
 * construction; a null state or an error not listed below does nothing.
 */
package com.calberio.tod.ui.search

import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodDataState.Error.DropOffPointsError
import com.calberio.tod.data.TodDataState.Error.LineError
import com.calberio.tod.data.TodDataState.Error.PickupPointsError
import com.calberio.tod.data.TodDataState.Error.TodFormError
import com.calberio.tod.data.TodDataState.Error.ZoneError

internal class DataErrorAction(
    private val error: TodDataState?,
    private val model: TodSearchViewModel
) {
    operator fun invoke() {
        error?.let {
            when {
                // Line, zone and pickup point errors rerun initTod(true), drop-off errors rerun
                // onNext(true), and a form error relaunches the form.
                it == LineError ||
                it == ZoneError ||
                it == PickupPointsError -> model.initTod(true)
                it == DropOffPointsError -> model.onNext(true)
                it == TodFormError -> model.launchInitTodForm()
            }
        }
    }
}
