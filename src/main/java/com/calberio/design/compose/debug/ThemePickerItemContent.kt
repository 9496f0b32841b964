/*
 * Builds the font-family section of a theme picker inside a lazy list item: a caption, a grid of
 * selectable font-family entries, a divider and a gap below. Each entry checks the shared theme
 * state to decide whether it is shown as selected. A click writes back a copy of the theme with
 * only its font family changed, so anything reading that state picks up the new font.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

/**
 * The body never uses the LazyItemScope receiver, so the warning is suppressed. The receiver only
 * limits where this invoke operator can be called.
 */
@Suppress("UnusedReceiverParameter")
@Composable
internal operator fun LazyItemScope.invoke(themeState: MutableState<Theme>) {
    // Entries are read at indices 0 to 4 below, so the enum needs at least five values or this
    // throws. Entries appear in declaration order, two per row.
    val fontFamilies = ThemeFontFamily.values()

    Text(
        modifier = Modifier.padding(horizontal = ThemePickerPadding),
        text = "font_family",
        style = MaterialTheme.typography.body2,
    )
    Column(Modifier.padding(ThemePickerPadding)) {
        Row {
            // Equal weights split each row in half around the spacer. The single entry in the last
            // row takes the full width.
            ThemeFontFamilyItem(
                fontFamily = fontFamilies[0],
                isSelected = { themeState.value.fontFamily == it },
                modifier = Modifier.weight(1f)
            ) {
                // Assigning a new Theme to the state, rather than changing the old one, is what
                // lets Compose see the change and recompose.
                themeState.value = (themeState.value.copy(fontFamily = it))
            }
            Spacer(Modifier.width(ThemePickerPadding))
            ThemeFontFamilyItem(
                fontFamily = fontFamilies[1],
                isSelected = {
                    themeState.value.fontFamily == it
                },
                modifier = Modifier.weight(1f)
            ) {
                themeState.value = (themeState.value.copy(fontFamily = it))
            }
        }
        Spacer(Modifier.height(ThemePickerPadding))
        Row {
            ThemeFontFamilyItem(
                fontFamily = fontFamilies[2],
                isSelected = {
                    themeState.value.fontFamily == it
                },
                modifier = Modifier.weight(1f)
            ) {
                themeState.value = (themeState.value.copy(fontFamily = it))
            }
            Spacer(Modifier.width(ThemePickerPadding))
            ThemeFontFamilyItem(
                fontFamily = fontFamilies[3],
                isSelected = {
                    themeState.value.fontFamily == it
                },
                modifier = Modifier.weight(1f)
            ) {
                themeState.value = (themeState.value.copy(fontFamily = it))
            }
        }
        Spacer(Modifier.height(ThemePickerPadding))
        Row {
            ThemeFontFamilyItem(
                fontFamily = fontFamilies[4],
                isSelected = {
                    themeState.value.fontFamily == it
                },
                modifier = Modifier.weight(1f)
            ) {
                themeState.value = (themeState.value.copy(fontFamily = it))
            }
        }
    }

    // The divider and the final spacer close the section, using the same padding as the gaps
    // between rows.
    Divider(Modifier.padding(horizontal = ThemePickerPadding))

    Spacer(Modifier.height(ThemePickerPadding))
}
