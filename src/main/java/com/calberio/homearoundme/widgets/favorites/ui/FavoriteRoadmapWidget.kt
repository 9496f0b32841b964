/*
 * Defines an IDE preview whose InstantTheme wrapper has empty content, so only the theme is
 * applied.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.design.compose.ui.InstantTheme

@Composable
@Preview
fun FavoriteRoadmapWidgetPreview() {
    InstantTheme {
    }
}
