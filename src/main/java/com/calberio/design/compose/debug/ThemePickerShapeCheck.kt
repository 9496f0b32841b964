package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState

import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeShapeCornerFamily

	/**
	 * Returns a predicate that tells whether a corner family equals the one in the current theme,
	 * reading the state on each call.
	 */
	internal fun ThemePickerShapeCheck(
		themeState: MutableState<Theme>
	): (ThemeShapeCornerFamily) -> Boolean = { it == themeState.value.shapeCornerFamily }
