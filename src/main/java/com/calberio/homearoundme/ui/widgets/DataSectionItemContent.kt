/*
 * Renders one widget item by index in a lazy list without a card or corner shaping. The item gets
 * 20 dp padding at the sides and 4 dp above and below.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.calberio.model.feature.homearoundme.WidgetItem

internal class DataSectionItemContent(
    private val items: List<WidgetItem>,
    private val fragment: HomeWidgetsFragment
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // An index outside items throws before anything is composed.
        items[i].apply {
            ComposableItem(
                paddingValues = PaddingValues(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                fragment = fragment
            )
        }
    }
}
