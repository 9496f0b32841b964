/*
 * Returns a setter that stores the picked font family by copying the current theme and assigning
 * the copy to the state.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilySet4(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Unit = { themeState.value = themeState.value.copy(fontFamily = it) }
