/*
 * Returns a setter that writes a copy of the theme back to the state, changing nothing but its
 * font family field.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilySet5(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Unit = { themeState.value = themeState.value.copy(fontFamily = it) }
