/*
 * Renders one group's header as a lazy list item through the fragment's Header composable, with
 * 16dp side padding.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.model.feature.homearoundme.Header

internal class HomeSheetHeaderItem(
    private val index: Int,
    private val topLogoAsWidget: Boolean,
    private val fragment: HomeWidgetsFragment,
    private val header: Header,
) {

    @Composable
    fun LazyItemScope.Item() {
        // Top padding is 16dp except on the first group when the logo is a list item; for example,
        // index 0 with topLogoAsWidget true gives 0dp, so the header sits directly under the logo.
        val headerPadding = remember(index, topLogoAsWidget) { if (!topLogoAsWidget || index != 0) 16.dp else 0.dp }
        fragment.Header(
            header = header,
            modifier = Modifier.padding(
                start = 16.dp,
                top = headerPadding,
                end = 16.dp,
            )
        )
    }
}
