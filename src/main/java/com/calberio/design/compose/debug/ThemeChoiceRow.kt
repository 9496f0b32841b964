/*
 * Renders one lazy-list row with two buttons that publish a theme through onThemeChange. The
 * filled button sends the theme currently held in themeState and is enabled only when that theme
 * differs from the theme property. The outlined button first writes defaultTheme into themeState
 * and then reads the state back before sending it, so the state and the listener see the same
 * theme. All reads and writes of the state go through themePickerTheme and setThemePickerTheme.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.calberio.design.compose.model.Theme

internal class ThemeChoiceRow(
    private val onThemeChange: (Theme) -> Unit,
    private val themeState: MutableState<Theme>,
    private val dirty: Int,
    private val theme: Theme,
    private val defaultTheme: Theme
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.apply {
            // Both buttons use weight(1f) inside this Row, so they share evenly the width left
            // over after the fixed spacer between them.
            Row(
                Modifier.padding(horizontal = ThemePickerPadding),
                Arrangement.Start,
                Alignment.Top
            ) {
                Button(
                    onClick = {
                        onThemeChange(themePickerTheme(themeState))
                    },
                    modifier = Modifier.weight(1f),
                    enabled = themePickerTheme(themeState) != theme,
                    elevation = null,
                    content = ComposableSingletonsThemePicker.lambda2
                )
                Spacer(modifier = Modifier.width(ThemePickerPadding))
                // Restores the default theme and publishes it
                OutlinedButton(
                    onClick = {
                        setThemePickerTheme(themeState, defaultTheme)
                        onThemeChange(themePickerTheme(themeState))
                    },
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsThemePicker.lambda3
                )
            }
        }
    }
}
