/*
 * Returns a predicate that matches a font family against the theme's current font family, using
 * equality on each call.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilyCheck5(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Boolean = { it == themeState.value.fontFamily }
