// Stand-in for com.google.android.material:compose-theme-adapter (MDC-Android Compose Theme Adapter),
// which Maven Central does not serve. Only the member the app calls: createMdcTheme, which here
// reads no view-system theme and answers that it defines no Material colours, typography or shapes,
// so the Compose theme is built from the app's own Theme values.
package com.google.android.material.composethemeadapter

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.unit.LayoutDirection

data class ThemeParameters(
    val colors: Colors?,
    val typography: Typography?,
    val shapes: Shapes?
)

/**
 * Ignores every argument and returns all nulls; the library reads these from the context's theme.
 */
@Suppress("UNUSED_PARAMETER")
fun createMdcTheme(
    context: Context,
    layoutDirection: LayoutDirection,
    readColors: Boolean = true,
    readTypography: Boolean = true,
    readShapes: Boolean = true,
    setTextColors: Boolean = false,
    setDefaultFontFamily: Boolean = false
): ThemeParameters = ThemeParameters(null, null, null)
