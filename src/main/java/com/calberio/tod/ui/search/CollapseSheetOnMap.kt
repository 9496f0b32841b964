/*
 * Collapses the bottom sheet only when it is expanded and the current state counts as a map state;
 * otherwise nothing happens.
 */
package com.calberio.tod.ui.search

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.State
import com.calberio.tod.data.TodState
import com.calberio.tod.data.isMapState

internal suspend fun collapseSheetOnMap(
    scaffoldState: BottomSheetScaffoldState,
    state: State<TodState>
) {
    if (scaffoldState.bottomSheetState.isExpanded && state.value.isMapState()) {
        scaffoldState.bottomSheetState.collapse()
    }
}
