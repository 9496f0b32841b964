/*
 * Returns a setter that replaces the whole theme with a copy whose only change is the font family,
 * so readers see it.
 */
package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily

	internal fun ThemePickerFontFamilySet1(
		themeState: MutableState<Theme>
	): (ThemeFontFamily) -> Unit = { themeState.value = themeState.value.copy(fontFamily = it) }
