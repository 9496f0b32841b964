/*
 * Shows the lines of a disruption board entry as a bordered card holding a wrapping row of line
 * badges, five slots per row. The row reports its own width after layout into remembered state,
 * and that width sets the size of every slot. Invisible spacers fill the rest of the last row. A
 * preview builds four sample lines through a small helper.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.darken
import com.calberio.design.compose.util.instantColors
import com.calberio.design.compose.util.spacings
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesLineDisruption

/**
 * Slots per row; it sets both each slot's width and how many filler spacers are added.
 */
private const val NB_ITEMS_PER_ROW = 5

@Composable
fun BoardLinesDisruption(
    item: BoardDisruptionItem.Lines,
    onClick: (BoardDisruptionItem.Line) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacings.extraSmall)
            .wrapContentHeight(),
        border = BorderStroke(1.dp, MaterialTheme.instantColors.greySurface.darken(0.1f))
    ) {
        // Needed to turn the pixel size given by onSizeChanged into dp.
        val density = LocalDensity.current
        // Starts at 0.dp and is replaced once the row has been measured, which recomposes the
        // content with the real width.
        var width by remember { mutableStateOf(0.dp) }
        FlowRow(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacings.small)
                .fillMaxWidth()
                .onSizeChanged { width = with(density) { it.width.toDp() } },
            mainAxisAlignment = MainAxisAlignment.SpaceBetween,
            mainAxisSpacing = MaterialTheme.spacings.small,
            crossAxisSpacing = MaterialTheme.spacings.extraSmall,
        ) {
            // Recomputed only when width changes; for example a 300.dp row gives 300 / 5 - 9 =
            // 51.dp per slot.
            val lineWidth = remember(width) { (width / NB_ITEMS_PER_ROW) - 9.dp }
            // Keyed on the list, so it is recalculated only when item.lines changes; for example 7
            // lines give 7 % 5 = 2, so 5 - 2 = 3 spacers complete the second row.
            val emptyCirclesNeeded = remember(item.lines) { NB_ITEMS_PER_ROW - item.lines.size % NB_ITEMS_PER_ROW }
            item.lines.forEach {
                // Every badge gets the same slot width and the shared onClick, which receives the
                // tapped line.
                BoardLineDisruption(it, onClick, Modifier.width(lineWidth))
            }
            // Invisible placeholders keep the last row aligned with the full rows
            repeat(emptyCirclesNeeded) {
                // Only 1.dp tall, so it takes up a slot's width without adding visible height.
                Spacer(modifier = Modifier.height(1.dp).width(lineWidth))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewBoardLinesDisruption() {
    PreviewInstantTheme {
        // Four lines fill four slots of one row, so one spacer is added.
        BoardLinesDisruption(
            BoardDisruptionItem.Lines(
                listOf(
                    BoardDisruptionItem.Line(LineVM(7, "7", "01", "TCLI", "fff6cd", "000000"), true),
                    BoardDisruptionItem.Line(LineVM(7, "8", "01", "TCLI", "fff6cd", "000000"), true),
                    BoardDisruptionItem.Line(LineVM(7, "9", "01", "TCLI", "fff6cd", "000000"), true),
                    BoardDisruptionItem.Line(LineVM(7, "C5", "01", "TCLI", "fff6cd", "000000"), true)
                ),
                true
            ),
            {}
        )
    }
}

/** A line of the previews: short name [sname] with the given colours (hex without '#'). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun LineVM(id: Int, sname: String, operatorId: String, network: String, color: String, textColor: String) =
    DisruptionsStatesLineDisruption(
        com.calberio.instantbase.model.line.Line().apply {
            // Only the short name, operator and the two colours are set on the new Line.
            this.sname = sname
            this.operatorid = operatorId
            this.coloururl = color
            this.textcoloururl = textColor
        }
    )
