/*
 * Returns a predicate that is true when the given font family matches the font family held in the
 * shared theme state.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilyCheck3(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Boolean = { it == themeState.value.fontFamily }
