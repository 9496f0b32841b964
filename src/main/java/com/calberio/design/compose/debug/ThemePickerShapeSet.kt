package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeShapeCornerFamily

	/**
	 * Returns a setter that replaces the theme with a copy whose only change is the corner family,
	 * so readers of the state see it.
	 */
	internal fun ThemePickerShapeSet(
		themeState: MutableState<Theme>
	): (ThemeShapeCornerFamily) -> Unit = { themeState.value = themeState.value.copy(shapeCornerFamily = it) }
