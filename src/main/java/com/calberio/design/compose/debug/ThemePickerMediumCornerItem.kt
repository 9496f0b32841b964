/*
 * Adds one lazy-list item that shows and edits the medium shape corner size of the Theme in
 * themeState. The current size goes into ThemeShapeCornerSizeItem, and each size it reports is
 * written back as a theme copy with only that field changed.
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

fun LazyListScope.mediumCornerPickerItem(themeState: MutableState<Theme>) = item {
    Text(
        text = "medium_shape_corner_size",
        modifier = Modifier.padding(horizontal = ThemePickerPadding),
        style = MaterialTheme.typography.body2
    )
    // Reading state.value here, during composition, makes this item redraw with the updated size
    // after each write.
    val mediumShapeCornerSize = themeState.value.mediumShapeCornerSize
    ThemeShapeCornerSizeItem(
        mediumShapeCornerSize,
        range = 32,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemePickerPadding)
    ) { size -> themeState.value = themeState.value.copy(mediumShapeCornerSize = size) }
    // This gap keeps the control from touching the next list item.
    Spacer(modifier = Modifier.height(ThemePickerPadding))
}
