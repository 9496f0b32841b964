/*
 * Returns a predicate that tells whether a font family equals the current theme's, reading the
 * state anew on each call.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilyCheck1(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Boolean = { it == themeState.value.fontFamily }
