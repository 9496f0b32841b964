/*
 * Loads the TOD-mode lines once, when the view model is created, and exposes the outcome to the
 * screen as a state flow. The search-type argument from saved state chooses the exclusivePrm
 * filter passed to the use case. Search behaviour is forwarded to the injected delegate through
 * Kotlin interface delegation.
 */
package com.calberio.tod.ui.searchline

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.feature.interop.schedules.domain.GetLinesWithModesUseCase
import com.calberio.model.core.data.schedules.ExclusivePrm
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.maas.data.tod.TodType
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import com.`is`.android.sharedextensions.onEachData
import com.`is`.android.sharedextensions.onError
import com.`is`.android.sharedextensions.onLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class TodSearchLineViewModel(
    handle: SavedStateHandle,
    private val todSearchDelegate: TodSearchDelegate,
    private val getLines: GetLinesWithModesUseCase,
) : ViewModel(),
    TodSearchDelegate by todSearchDelegate {

    /**
     * Null when the argument is absent, and any value other than PMR, null included, yields
     * ExclusivePrm.NO.
     */
    private val todType: TodType? = handle["arg_tod_search_type"]

    /**
     * Starts as Loading so collectors see a state before the use case emits anything.
     */
    private val _searchState = MutableStateFlow<TodSearchLineState>(TodSearchLineState.Loading)

    val searchState: StateFlow<TodSearchLineState> = _searchState.asStateFlow()

    init {
        // The flow is collected inside this IO coroutine through launchIn(this), so clearing
        // viewModelScope cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            getLines(
                modes = listOf(Modes.TOD),
                searchQuery = "",
                fresh = false,
                exclusivePrm = if (todType == TodType.PMR) ExclusivePrm.YES else ExclusivePrm.NO
            ).onLoading {
                _searchState.value = TodSearchLineState.Loading
            }.onEachData {
                // An empty result is reported as Error, the same state a failure produces.
                if (it.isEmpty()) _searchState.value = TodSearchLineState.Error
                else if (it.size == 1) _searchState.value = TodSearchLineState.SuccessUniqueLine(it.first())
                else _searchState.value = TodSearchLineState.SuccessUniqueLine(it.first()) // several lines: only the first one is used
            }.onError {
                _searchState.value = TodSearchLineState.Error
            }.launchIn(this)
        }
    }
}
