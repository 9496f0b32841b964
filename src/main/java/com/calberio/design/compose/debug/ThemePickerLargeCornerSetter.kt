package com.calberio.design.compose.debug

import androidx.compose.runtime.MutableState
import com.calberio.design.compose.model.Theme

// Stores the picked size as the theme's large shape corner size.
internal class ThemePickerLargeCornerSetter(val themeState: MutableState<Theme>) : (Int) -> Unit {
    /**
     * Writing a new copied value notifies readers of the state; mutating in place would not.
     */
    override fun invoke(size: Int) {
        themeState.value = themeState.value.copy(largeShapeCornerSize = size)
    }
}
