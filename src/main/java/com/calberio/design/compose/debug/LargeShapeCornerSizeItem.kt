/*
 * Renders one lazy-list entry for the large shape corner size: a text label, then
 * ThemeShapeCornerSizeItem fed the current value taken from themeState and a change handler built
 * on that same state, then a divider with a spacer above and below it.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer

import com.calberio.design.compose.model.Theme

/**
 * Implements the composable item-lambda type itself, so an instance can be passed wherever
 * LazyItemScope content is expected.
 */
internal class LargeShapeCornerSizeItem(
    private val themeState: MutableState<Theme>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.apply {
            Text(
                text = "large_shape_corner_size",
                modifier = Modifier.padding(horizontal = ThemePickerPadding),
                style = MaterialTheme.typography.body2
            )
            // The handler is remembered with themeState as its key, so it is created once per
            // state object and built again only when a different state object is passed in.
            ThemeShapeCornerSizeItem(
                themePickerTheme(themeState).largeShapeCornerSize,
                48,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ThemePickerPadding),
                remember(themeState) { ThemeShapeCornerSizeChange(themeState) }
            )
            Spacer(modifier = Modifier.height(ThemePickerPadding))
            Divider()
            Spacer(modifier = Modifier.height(ThemePickerPadding))
        }
    }
}
