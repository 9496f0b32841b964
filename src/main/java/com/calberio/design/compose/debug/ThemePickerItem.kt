/*
 * Draws one picker section inside a lazy list: a text label, a horizontal row with one color item
 * for each ThemeColor value, then a divider and a spacer. Every row item is given the same
 * themeState, so choices made there write into the one shared theme.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.calberio.design.compose.model.Theme

@Composable
internal fun LazyItemScope.ThemePickerColor(
    themeState: MutableState<Theme>
) {
    Text("secondary_color", Modifier.padding(horizontal = ThemePickerPadding), style = MaterialTheme.typography.body2)
    // End content padding keeps the last color item off the row's trailing edge, which matches the
    // label's horizontal inset.
    LazyRow(
        contentPadding = PaddingValues(end = ThemePickerPadding)
    ) {
        val values = ThemeColor.values()
        items(values) {
            ThemeColorPickerItem(it, themeState)
        }
    }
    Divider(Modifier.padding(horizontal = ThemePickerPadding))
    Spacer(modifier = Modifier.height(ThemePickerPadding))
}
