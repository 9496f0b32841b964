/*
 * Lists the font families a theme can pick and maps each one to the Compose FontFamily used to
 * draw text. The when has no else branch, so a new family needs a mapping here.
 */
package com.calberio.design.compose.model

import androidx.compose.ui.text.font.FontFamily

/**
 * The font families a theme can use; the debug picker shows the first five.
 */
enum class ThemeFontFamily {
    Default,
    SansSerif,
    Serif,
    Monospace,
    Cursive
}

fun ThemeFontFamily.getFontFamily(): FontFamily = when (this) {
    ThemeFontFamily.Default -> FontFamily.Default
    ThemeFontFamily.SansSerif -> FontFamily.SansSerif
    ThemeFontFamily.Serif -> FontFamily.Serif
    ThemeFontFamily.Monospace -> FontFamily.Monospace
    ThemeFontFamily.Cursive -> FontFamily.Cursive
}
