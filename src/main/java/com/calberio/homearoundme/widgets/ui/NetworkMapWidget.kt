/*
 * Adapts a title resource, an icon resource and a click callback into a HomeWidgetRow drawn in the
 * theme's secondary color with a "see" action label. It passes the host's padding through, and its
 * final lambda calls onNetworkMapClicked with the current fragment.
 */
package com.calberio.homearoundme.widgets.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calberio.core.R
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.design.compose.homewidgets.HomeWidgetRowAction
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

internal data class NetworkMapWidget(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val onNetworkMapClicked: (NavigationFragment) -> Unit,
) : WidgetItem() {

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        // The arguments are positional, so their order must match HomeWidgetRow's parameter list.
        // The two null slots are passed as null, and only the last argument reaches
        // onNetworkMapClicked.
        HomeWidgetRow(
            StringResource(titleRes),
            iconRes,
            null,
            MaterialTheme.colors.secondary,
            HomeWidgetRowAction.CustomAction(StringResource(R.string.see)),
            Modifier.padding(paddingValues),
            null,
            { onNetworkMapClicked(fragment) }
        )
    }
}
