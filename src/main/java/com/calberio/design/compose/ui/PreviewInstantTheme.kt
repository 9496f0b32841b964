/*
 * Wraps preview content in InstantTheme with defaultTheme, a new DefaultThemeDelegate and the
 * background surface. The previews are always light, and no Koin or view model setup is needed.
 */
package com.calberio.design.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.calberio.design.compose.model.defaultTheme

/**
 * [InstantTheme] with the default theme and the default delegate, for previews.
 */
@Composable
fun PreviewInstantTheme(content: @Composable () -> Unit) {
    InstantTheme(theme = defaultTheme, themeDelegate = DefaultThemeDelegate(), darkTheme = false) {
        BackgroundSurface(content = content)
    }
}

/**
 * Lets the enclosing view (a bottom sheet behaviour, a coordinator layout) take part in the nested
 * scrolling of the Compose content.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(): NestedScrollConnection = rememberNestedScrollInteropConnection()
