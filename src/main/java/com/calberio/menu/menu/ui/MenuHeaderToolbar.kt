/*
 * Shows the menu header as an elevated, square-cornered card acting as a toolbar.
 */
package com.calberio.menu.menu.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.insets.statusBarsPadding

@Composable
fun MenuHeaderToolbar(
    logoUrl: String?,
    modifier: Modifier = Modifier
) {
    // zIndex 2 keeps the card and its shadow drawn above siblings with a lower z-index.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .zIndex(2f),
        shape = RectangleShape,
        elevation = 4.dp
    ) {
        // The status-bar padding sits inside the card, so its background extends under the status
        // bar while the header stays clear of it.
        MenuHeader(
            logoUrl = logoUrl,
            modifier = Modifier
                .statusBarsPadding()
        )
    }
}

@Preview
@Composable
fun MenuHeaderToolbarPreview() {
    // Previews with a null logo URL.
    MenuHeaderToolbar(logoUrl = null)
}
