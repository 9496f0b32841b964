/*
 * Shows a label and a horizontally scrolling row of ThemeColorItem entries, one per ThemeColor
 * value, for choosing the primary color. Each entry reads the shared MutableState<Theme> to show
 * whether it is selected, and writes a new Theme back to it when picked.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme

@Composable
fun LazyItemScope.PrimaryColorItem(themeState: MutableState<Theme>) {
    Text(
        text = "primary_color",
        modifier = Modifier.padding(horizontal = ThemePickerPadding),
        style = MaterialTheme.typography.body2
    )
    // Only end padding is set here because each entry pads its own start, which keeps the gaps
    // between entries and at both edges equal.
    LazyRow(
        contentPadding = PaddingValues(end = ThemePickerPadding)
    ) {
        // Selection is checked against the light color only, but a pick stores the color as both
        // light and dark.
        items(ThemeColor.values(), contentType = { null }) { color ->
            ThemeColorItem(
                color = color,
                isSelected = { it == themeState.value.primaryColor.light },
                modifier = Modifier.padding(start = ThemePickerPadding, top = ThemePickerPadding, bottom = ThemePickerPadding),
                onColorSelected = { themeState.value = themeState.value.copy(primaryColor = LightDarkColors(it, it)) }
            )
        }
    }
}
