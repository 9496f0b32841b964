/*
 * Returns a setter that swaps the theme state's value for a copy with the chosen font family and
 * other fields kept.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilySet3(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Unit = { themeState.value = themeState.value.copy(fontFamily = it) }
