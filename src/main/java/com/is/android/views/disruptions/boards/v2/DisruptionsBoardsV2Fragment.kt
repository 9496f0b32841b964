/*
 * A Compose screen showing one board: a two-tab row for disruptions in progress and to come, then
 * a spinner, an error or a lazy list of the selected mode's items. The view model takes its board
 * kind from the arguments or, failing that, from the network's disruption layout, and loads once
 * per fresh creation. Tab clicks and row taps go back to it, and a line tap opens that line's own
 * disruption screen in the same mode.
 */
package com.`is`.android.views.disruptions.boards.v2

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.views.disruptions.boards.DisruptionsMode
import com.`is`.android.views.disruptions.boards.DisruptionsType
import com.`is`.android.views.disruptions.boards.v2.components.DisruptionItem
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.ncapdevi.fragnav.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The disruptions board v2: the current and the coming disruptions of the network, in the kind
 * of board of its arguments, else the one the network's disruption layout asks for.
 */
class DisruptionsBoardsV2Fragment : ComposeFragment() {

    private val appNetworkManager: AppNetworkManager by inject()

    /**
     * The lambda runs when viewModel is first used, here in onCreate, so the arguments and the
     * network are read then. getBoolean already gives false for a missing key, and the elvis
     * covers a fragment with no arguments at all.
     */
    private val viewModel: DisruptionsBoardsV2ViewModel by viewModel {
        parametersOf(
            arguments?.getString(ARG_TYPE) ?: boardType(appNetworkManager.network.layouts.disruption).name,
            arguments?.getBoolean(ARG_MARK_AS_SEEN) ?: false,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after a configuration change the same view model still holds its
        // loaded state.
        if (savedInstanceState == null) viewModel.getDisruptions()
    }

    @Composable
    override fun SetContent() {
        val state by viewModel.state.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            // The tab index is the mode's ordinal, so it is valid only while the tabs below follow
            // DisruptionsMode's declaration order.
            TabRow(selectedTabIndex = state.selectedMode.ordinal) {
                // One tab per mode, in declaration order, which keeps ordinal and tab position
                // equal.
                DisruptionsMode.values().forEach { mode ->
                    Tab(
                        selected = state.selectedMode == mode,
                        onClick = { viewModel.changeDisruptionsMode(mode) },
                        text = {
                            Text(stringResource(if (mode == DisruptionsMode.CURRENT) R.string.disruptions_board_now else R.string.disruptions_board_soon))
                        },
                    )
                }
            }
            // Copied to a local so the non-null check below smart-casts it for imgRes and
            // titleRes.
            val error = state.error
            // Loading takes priority over an error, and an error over the list.
            when {
                state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                error != null -> Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(error.imgRes), contentDescription = null)
                    Text(stringResource(error.titleRes))
                }
                else -> LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                    // Only the selected mode's list is drawn, so switching tabs swaps lists from
                    // the state already held.
                    val items = if (state.selectedMode == DisruptionsMode.CURRENT) state.current else state.futures
                    // Keyed by uuid, so uuids must be unique within a list; LazyColumn rejects a
                    // duplicate key.
                    items(items, key = { it.uuid }) { item -> DisruptionItem(item, ::onItemClicked) }
                }
            }
        }
    }

    /** A line's row opens the line's disruptions (those of the shown mode). */
    private fun onItemClicked(item: BoardDisruptionItem) {
        // Only line and favourite-line rows lead anywhere; any other row returns here without
        // tagging or navigating.
        val line = when (item) {
            is BoardDisruptionItem.Line -> item.disruption.line
            is BoardDisruptionItem.FavoriteLine -> item.line
            else -> return
        }
        viewModel.tagLine(line)
        // Read from the current state so the line screen opens on the same mode the board shows.
        val current = viewModel.state.value.selectedMode == DisruptionsMode.CURRENT
        findNavController().navigate(LineDisruptionsV2Fragment.newInstance(line.id, current))
    }

    companion object {
        private const val ARG_TYPE = "disruptions_type"
        private const val ARG_MARK_AS_SEEN = "mark_notifications_as_read_when_seen"

        /**
         * Builds the arguments read above; the type travels by its enum name.
         */
        fun args(type: DisruptionsType, markNotificationsAsReadWhenSeen: Boolean = false): Bundle =
            bundleOf(ARG_TYPE to type.name, ARG_MARK_AS_SEEN to markNotificationsAsReadWhenSeen)

        /** The board a network's disruption layout asks for (its first board entry); the light board otherwise. */
        fun boardType(layout: List<AppNetwork.Layouts.Disruption>): DisruptionsType =
            layout.firstNotNullOfOrNull {
                // The when has no else, so it must stay exhaustive over Disruption. For example,
                // [DISRUPTIONS, FAV_WITH_DISRUPTIONS_BOARDS_AREAS] gives BOARDS_AREAS, because
                // DISRUPTIONS maps to null and is skipped; an empty list gives BOARD.
                when (it) {
                    AppNetwork.Layouts.Disruption.FAV_WITH_DISRUPTIONS_BOARD -> DisruptionsType.BOARD
                    AppNetwork.Layouts.Disruption.FAV_WITH_DISRUPTIONS_BOARDS_SUBNETWORKS -> DisruptionsType.BOARDS_SUBNETWORKS
                    AppNetwork.Layouts.Disruption.FAV_WITH_DISRUPTIONS_BOARDS_LINES -> DisruptionsType.BOARDS_LINES
                    AppNetwork.Layouts.Disruption.FAV_WITH_DISRUPTIONS_BOARDS_LINES_WITHDISRUPTIONSONLY -> DisruptionsType.BOARDS_LINES_DISRUPTIONS_ONLY
                    AppNetwork.Layouts.Disruption.FAV_WITH_DISRUPTIONS_BOARDS_AREAS -> DisruptionsType.BOARDS_AREAS
                    // These layouts ask for no board, so null lets firstNotNullOfOrNull move on to
                    // the next entry.
                    AppNetwork.Layouts.Disruption.DISRUPTIONS, AppNetwork.Layouts.Disruption.DISRUPTIONS_LINES -> null
                }
            } ?: DisruptionsType.BOARD
    }
}
