/*
 * Returns a setter that writes a copy of the current theme with the new font family back into the
 * shared state.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilySet2(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Unit = { themeState.value = themeState.value.copy(fontFamily = it) }
