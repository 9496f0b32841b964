/*
 * Shows a placeholder row for a favorite that has not been set yet. It uses a title and icon from
 * resource ids, with a white icon on the theme's secondary color. A custom action button carries
 * the add-favorite label, and tapping it calls onAddFavoriteClicked with the fragment given to
 * ComposableItem.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.calberio.core.R
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.design.compose.homewidgets.HomeWidgetRowAction
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

data class UnsetFavorite(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val onAddFavoriteClicked: (NavigationFragment) -> Unit
) : WidgetItem() {

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        HomeWidgetRow(
            title = StringResource(titleRes),
            leftIconRes = iconRes,
            leftIconTintColor = Color.White,
            leftIconBackgroundColor = MaterialTheme.colors.secondary,
            action = HomeWidgetRowAction.CustomAction(
                StringResource(R.string.home_bottom_sheet_favorite_place_add)
            ),
            onActionClick = { onAddFavoriteClicked(fragment) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
