/*
 * Returns a predicate that compares a font family with the theme's current one, reading the state
 * each time it runs.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilyCheck2(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Boolean = { it == themeState.value.fontFamily }
