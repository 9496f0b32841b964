/*
 * Adds one lazy-list item that edits the small shape corner size of the Theme in themeState. It
 * works like the medium-size picker, but passes range 16 instead of 32. Each reported size
 * replaces the whole theme with a copy that changes only smallShapeCornerSize.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.calberio.design.compose.model.Theme

fun LazyListScope.smallCornerPickerItem(themeState: MutableState<Theme>) {
    item {
        Text(
            text = "small_shape_corner_size",
            modifier = Modifier.padding(horizontal = ThemePickerPadding),
            style = MaterialTheme.typography.body2
        )
        // Read during composition, so a new theme value redraws the control at its new size.
        val smallShapeCornerSize = themeState.value.smallShapeCornerSize
        ThemeShapeCornerSizeItem(
            smallShapeCornerSize,
            range = 16,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemePickerPadding)
        ) { size -> themeState.value = themeState.value.copy(smallShapeCornerSize = size) }
        // This spacing below the control separates it from whichever item follows.
        Spacer(modifier = Modifier.height(ThemePickerPadding))
    }
}
