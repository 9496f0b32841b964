/*
 * Draws one widget item by index as a flat card in a lazy list, rounding corners so the cards of a
 * section read as one block. Only index 0 gets the theme's medium top corners, and only the index
 * equal to the section's last index gets the medium bottom corners. All other corners stay square.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calberio.log.Timber
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.WidgetItem

internal class DataSectionIndexedItemContent(
    private val items: List<WidgetItem>,
    private val section: DataSection,
    private val fragment: HomeWidgetsFragment
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        items[i].apply {
            val isFirst = i == 0
            // The last position comes from section.items, not items. With three section entries,
            // index 0 rounds at the top, index 2 at the bottom and index 1 stays square. A single
            // entry rounds all four corners.
            val isLast = i == section.items.lastIndex


            val shapeBottomEnd =
                if (isLast) MaterialTheme.shapes.medium.bottomEnd else CornerSize(0.dp)
            val shapeBottomStart =
                if (isLast) MaterialTheme.shapes.medium.bottomStart else CornerSize(0.dp)
            val shapeTopEnd =
                if (isFirst) MaterialTheme.shapes.medium.topEnd else CornerSize(0.dp)
            val shapeTopStart =
                if (isFirst) MaterialTheme.shapes.medium.topStart else CornerSize(0.dp)

            Card(
                modifier = Modifier.padding(horizontal = 20.dp),
                shape = RoundedCornerShape(
                    topStart = shapeTopStart,
                    topEnd = shapeTopEnd,
                    bottomEnd = shapeBottomEnd,
                    bottomStart = shapeBottomStart
                ),
                elevation = 0.dp
            ) {
                // Inside apply, this is the WidgetItem, so the log names the item being drawn.
                Timber.i("Rendering $this")
                ComposableItem(
                    paddingValues = PaddingValues(top = 4.dp, bottom = 4.dp),
                    fragment = fragment
                )
            }
        }
    }
}
