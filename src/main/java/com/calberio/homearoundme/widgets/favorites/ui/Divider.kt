/*
 * A widget item that draws a plain Material divider between rows and ignores both the padding and
 * the fragment it is handed.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

class Divider : WidgetItem() {

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        // Qualified to avoid resolving to this class's own constructor
        androidx.compose.material.Divider()
    }
}
