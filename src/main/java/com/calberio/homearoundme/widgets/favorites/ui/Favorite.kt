/*
 * Holds one favorite entry as a widget item and draws it as a home widget row with an icon, a
 * title, an optional subtitle and a more-options action. Both click callbacks get the navigation
 * fragment passed to ComposableItem, so the caller decides what to do with it. The row holds no
 * state of its own.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.design.compose.homewidgets.HomeWidgetRowAction
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Both color resources are optional. A null colorRes falls back to the theme's secondary color,
 * and a null iconTint leaves the tint as Color.Unspecified.
 */
data class Favorite(
    val id: String,
    val title: String,
    val description: String?,
    val colorRes: Int?,
    val iconRes: Int,
    val iconTint: Int? = null,
    val onFavoriteClicked: (NavigationFragment) -> Unit,
    val onMoreOptionsClicked: (NavigationFragment) -> Unit,
) : WidgetItem() {

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        // The this@Favorite qualifier reads the property rather than the local of the same name
        // that is being declared here.
        val iconTint = this@Favorite.iconTint?.let { colorResource(id = it) } ?: Color.Unspecified
        // clickable comes before padding, so the padded area also responds to clicks. The
        // more-options action has its own separate click handler.
        HomeWidgetRow(
            title = StringResource(title),
            subTitle = description?.let { StringResource(it) },
            leftIconRes = iconRes,
            leftIconTintColor = iconTint,
            leftIconBackgroundColor = colorRes?.let { colorResource(id = it) } ?: MaterialTheme.colors.secondary,
            modifier = Modifier
                .clickable(role = Role.Button) { onFavoriteClicked(fragment) }
                .padding(paddingValues),
            action = HomeWidgetRowAction.MoreOptions(),
            onActionClick = { onMoreOptionsClicked(fragment) }
        )
    }
}
