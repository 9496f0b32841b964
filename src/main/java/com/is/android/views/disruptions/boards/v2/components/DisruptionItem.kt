/*
 * Sends one board entry to the composable for its BoardDisruptionItem subtype, so mixed entries
 * can all be drawn through one call.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.runtime.Composable

import com.`is`.android.data.disruptions.boards.BoardDisruptionItem

@Composable
internal fun DisruptionItem(
    item: BoardDisruptionItem,
    onClick: (BoardDisruptionItem) -> Unit,
) {
    // No-disruption, section and no-favorite entries get no tap handler. Any subtype not listed
    // here draws nothing.
    when (item) {
        is BoardDisruptionItem.Bus -> BoardBusDisruption(item, onClick)
        is BoardDisruptionItem.NoDisruption -> BoardNoDisruption(item)
        is BoardDisruptionItem.FavoriteLine -> BoardFavoriteLineDisruption(item, onClick)
        is BoardDisruptionItem.Line -> BoardLineDisruption(item, onClick)
        is BoardDisruptionItem.Section -> BoardSection(item)
        is BoardDisruptionItem.SubnetworkDisruptions -> BoardSubnetworkDisruption(item, onClick)
        is BoardDisruptionItem.AreaDisruptions -> BoardAreaDisruption(item, onClick)
        is BoardDisruptionItem.NoFavorite -> BoardNoFavorite()
        is BoardDisruptionItem.Lines -> BoardLinesDisruption(item, onClick)
        else -> Unit
    }
}
