/*
 * A design-time preview that draws a bike-station favorite row with an icon tint, a background
 * color and wide padding inside the app theme.
 */
@file:JvmName("FavoriteBikeStationWidgetKt")

package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.InstantTheme

@Preview(showBackground = true)
@Composable
fun FavoriteBikeStationWidgetPreview() {
    InstantTheme {
        // ComposableItem needs a NavigationFragment, so a DummyFragment is passed in. The
        // callbacks here are empty lambdas and ignore it.
        Favorite(
            id = "test",
            title = "title",
            colorRes = R.color.ac_blue,
            iconRes = R.drawable.ic_favorite_bike_station,
            iconTint = R.color.white,
            description = "description",
            onFavoriteClicked = {},
            onMoreOptionsClicked = {},
        ).ComposableItem(
            paddingValues = PaddingValues(32.dp),
            fragment = DummyFragment()
        )
    }
}
