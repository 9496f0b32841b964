/*
 * Shows one recent entry as a home widget row: a history clock icon in the home widget colors, the
 * title as the heading, the description as the subtitle, and a more-options button on the right.
 * The row has two tap targets, and each one forwards the NavigationFragment that the caller passes
 * to ComposableItem. Tapping the row calls onRecentItemClicked, and tapping the button calls
 * onMoreOptionsClicked.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role

import com.calberio.design.R
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.design.compose.homewidgets.HomeWidgetRowAction
import com.calberio.design.compose.homewidgets.R as HomeWidgetsR
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * As a data class, its equality and hashCode include both lambdas, which compare by reference.
 */
data class Recent(
    val id: String,
    val title: String,
    val description: String,
    val onRecentItemClicked: (fragment: NavigationFragment) -> Unit,
    val onMoreOptionsClicked: (fragment: NavigationFragment) -> Unit
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        HomeWidgetRow(
            title = StringResource(title),
            leftIconRes = R.drawable.ic_history_clock,
            leftIconTintColor = colorResource(HomeWidgetsR.color.recent_item_bottomsheet_color),
            leftIconBackgroundColor = colorResource(HomeWidgetsR.color.recent_item_bottomsheet_background),
            subTitle = StringResource(description),
            action = HomeWidgetRowAction.MoreOptions(),
            onActionClick = { onMoreOptionsClicked(fragment) },
            modifier = Modifier
                .clickable(role = Role.Button) { onRecentItemClicked(fragment) }
                .padding(paddingValues),
        )
    }
}
