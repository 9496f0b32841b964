/*
 * Loads a disruption board whose kind is picked by the constructor string, publishes it through a
 * StateFlow and sends analytics events. getDisruptions runs callDisruptions, which calls one use
 * case and then either splits the items into current and future lists or turns the failure into an
 * error image and text. On success the current items go to markActiveDisruptionsAsSeen, which may
 * send their line disruption ids and update dates to the repository. Every state change goes
 * through update on the one MutableStateFlow.
 */
package com.`is`.android.views.disruptions.boards.v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras
import com.calberio.log.Timber
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.boards.v2.BoardV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardWithAreaUseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardsLinesV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardsSubnetworksV2UseCase
import com.`is`.android.sharedextensions.toDateFromIso8601Expanded
import com.`is`.android.views.disruptions.boards.DisruptionsMode
import com.`is`.android.views.disruptions.boards.DisruptionsType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class DisruptionsBoardsV2ViewModel(
    private val sdkTagManager: SDKTagManager,
    private val disruptionsType: String,
    private val getBoard: BoardV2UseCase,
    private val getBoardsSubnetworks: BoardsSubnetworksV2UseCase,
    private val getBoardsLines: BoardsLinesV2UseCase,
    private val getBoardsWithAreas: BoardWithAreaUseCase,
    private val dispatcher: CoroutinesDispatcherProvider,
    private val disruptionRepository: DisruptionRepository,
    private val markNotificationsAsReadWhenSeen: Boolean
) : ViewModel() {
    /**
     * Reloading never resets selectedMode, so the chosen tab survives a refresh.
     */
    data class DisruptionsBoardState(
        val selectedMode: DisruptionsMode = DisruptionsMode.CURRENT,
        val loading: Boolean = false,
        val error: DisruptionError? = null,
        val current: List<BoardDisruptionItem> = emptyList(),
        val futures: List<BoardDisruptionItem> = emptyList()
    ) {
        data class DisruptionError(
            @DrawableRes val imgRes: Int,
            @StringRes val titleRes: Int
        )
    }

    private val _state = MutableStateFlow(DisruptionsBoardState())
    val state: StateFlow<DisruptionsBoardState>
        get() = _state

    /**
     * Each call launches its own coroutine, so two quick calls both run and whichever finishes
     * last sets the lists.
     */
    private fun callDisruptions() {
        viewModelScope.launch(Dispatchers.IO) {
            // Old lists stay in place while loading; only the previous error is cleared.
            _state.update { it.copy(loading = true, error = null) }

            // valueOf throws IllegalArgumentException inside this coroutine if the string matches
            // no DisruptionsType name.
            val result = when (DisruptionsType.valueOf(disruptionsType)) {
                DisruptionsType.BOARDS_SUBNETWORKS -> getBoardsSubnetworks(dispatcher)
                // The lines and disruptions-only types call the same use case and differ only in
                // the second argument, 0 here and 1 below.
                DisruptionsType.BOARDS_LINES -> getBoardsLines(dispatcher, 0)
                DisruptionsType.BOARDS_LINES_DISRUPTIONS_ONLY -> getBoardsLines(dispatcher, 1)
                DisruptionsType.BOARDS_AREAS -> getBoardsWithAreas(dispatcher)
                DisruptionsType.BOARD -> getBoard(dispatcher)
            }
            when (result) {
                is Result.Success -> {
                    // Order is kept in both filters: items [A current, B future, C current] give
                    // current [A, C] and futures [B].
                    val current: List<BoardDisruptionItem> = result.data.filter { it.isCurrent }
                    val futures: List<BoardDisruptionItem> = result.data.filter { !it.isCurrent }
                    _state.update {
                        it.copy(
                            loading = false,
                            current = current,
                            futures = futures
                        )
                    }
                    // Only current items are passed, so future disruptions are never marked as
                    // seen.
                    markActiveDisruptionsAsSeen(current)
                }
                is Result.Error -> {
                    // Calculate error in function of network situation
                    val disruptionError = if (result.exception is NetworkCallException) {
                        DisruptionsBoardState.DisruptionError(
                            com.calberio.core.R.drawable.ic_no_connection,
                            com.calberio.core.R.string.error_network_not_connected
                        )
                    } else {
                        DisruptionsBoardState.DisruptionError(
                            com.calberio.core.R.drawable.ic_no_result,
                            com.calberio.core.R.string.error_generic
                        )
                    }
                    // The lists keep their previous content when an error is set.
                    _state.update { it.copy(loading = false, error = disruptionError) }
                }
            }
        }
    }

    fun changeDisruptionsMode(mode: DisruptionsMode) {
        // Picking the mode already shown emits no new state and sends no tracking event.
        if (state.value.selectedMode == mode) {
            return
        }
        _state.update { it.copy(selectedMode = mode) }
        sdkTagManager.track {
            // CURRENT sends TRAFFIC_NOW and any other mode sends TRAFFIC_SOON.
            mixpanel(if (mode == DisruptionsMode.CURRENT) Events.TRAFFIC_NOW.value else Events.TRAFFIC_SOON.value)
        }
    }

    /**
     * Starts a reload through callDisruptions.
     */
    fun getDisruptions(shouldTag: Boolean = false) {
        callDisruptions()
    }

    private fun markActiveDisruptionsAsSeen(disruptions: List<BoardDisruptionItem>) {
        // The flag is fixed at construction, so this is either always on or always off for the
        // view model.
        if (!markNotificationsAsReadWhenSeen) return
        viewModelScope.launch {
            // Only FavoriteLine items contribute; every other item kind is dropped here.
            val disruptionsToMarkAsSeen = disruptions.filterIsInstance<BoardDisruptionItem.FavoriteLine>()
                .map {
                    it.disruptions.mapNotNull { linesDisruption ->
                        try {
                            // If the date parse returns null, !! throws, the catch logs it and
                            // returns null, so that disruption is skipped instead of stopping the
                            // rest.
                            linesDisruption.id to linesDisruption.updateDate.toDateFromIso8601Expanded()!!
                        } catch (e: Exception) {
                            Timber.parser(LinesDisruption::class.simpleName ?: "Unknown", linesDisruption, Exception(e))
                            null
                        }
                    }
                }.flatten().distinctBy { it.first }
            // Pairs are deduplicated by id keeping the first, so a disruption shared by two
            // favorite lines is sent once; an empty list is still passed on.
            disruptionRepository.markDisruptionsAsAseen(disruptionsToMarkAsSeen)
        }
    }

    /**
     * Sends one TRAFIC event carrying the line's sname and mode as extras.
     */
    fun tagLine(line: Line) {
        sdkTagManager.track {
            mixpanel(Events.TRAFIC.value) {
                extras {
                    extra(Events.LINE.value to line.sname)
                    extra(Events.LINE_CATEGORIE.value to line.mode)
                }
            }
        }
    }
}
