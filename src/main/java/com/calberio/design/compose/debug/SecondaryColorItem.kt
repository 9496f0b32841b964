/*
 * Adds one lazy-list item per ThemeColor value straight into the caller's list, with no row of its
 * own. An item counts as selected when it matches the theme's light secondary color, and a pick
 * writes a Theme copy that uses that color for both light and dark.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme

fun LazyListScope.SecondaryColorItem(themeState: MutableState<Theme>) {
    items(ThemeColor.values()) { color ->
        ThemeColorItem(
            color = color,
            isSelected = { it == themeState.value.secondaryColor.light },
            modifier = Modifier.padding(start = ThemePickerPadding, top = ThemePickerPadding, bottom = ThemePickerPadding),
            onColorSelected = { themeState.value = themeState.value.copy(secondaryColor = LightDarkColors(it, it)) }
        )
    }
}
