/*
 * Design-time previews for three kinds of widget item. Each is wrapped in the app theme and handed
 * to HomeAroundMeWidgetPreview with empty callbacks.
 */
@file:JvmName("FavoritePlaceWidgetsKt")

package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.runtime.Composable
import com.calberio.design.compose.ui.InstantTheme

@PreviewHomeAroundMe
@Composable
fun FavoritePreview() {
    InstantTheme {
        // colorRes is null and iconTint is left at its default, so the icon background falls back
        // to the theme's secondary color and the tint stays unspecified.
        HomeAroundMeWidgetPreview(
            Favorite(
                id = "1",
                title = "Maison",
                description = "1 Sample Street, 00000 Sampletown",
                colorRes = null,
                iconRes = R.drawable.ic_home_alone,
                onFavoriteClicked = {},
                onMoreOptionsClicked = {}
            )
        )
    }
}

@PreviewHomeAroundMe
@Composable
fun UnsetFavoritePreview() {
    InstantTheme {
        HomeAroundMeWidgetPreview(
            UnsetFavorite(id = "1", onFavoriteClicked = {})
        )
    }
}

@PreviewHomeAroundMe
@Composable
fun RecentPreview() {
    InstantTheme {
        // Recent takes item click and long-click callbacks instead of the favorite and
        // more-options pair.
        HomeAroundMeWidgetPreview(
            Recent(
                id = "1",
                title = "Maison",
                description = "1 Sample Street, 00000 Sampletown",
                iconRes = R.drawable.ic_history,
                onItemClicked = { },
                onItemLongClicked = {},
            )
        )
    }
}
