/*
 * Returns a predicate that checks a font family against the theme state's present value, not a
 * value captured at creation.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilyCheck4(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Boolean = { it == themeState.value.fontFamily }
