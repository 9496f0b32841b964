/*
 * ViewModel whose search behaviour all comes from the injected TodSearchDelegate.
 */
package com.calberio.tod.ui.searchpoint

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate

class TodSearchPointViewModel(
    val handle: SavedStateHandle,
    todSearchDelegate: TodSearchDelegate
) :
    ViewModel(), TodSearchDelegate by todSearchDelegate {

    init {
        // Starts the points search once, when the ViewModel is created.
        initPointsSearch()
    }
}
