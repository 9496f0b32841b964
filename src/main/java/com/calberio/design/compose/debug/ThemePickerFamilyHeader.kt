/*
 * Adds one lazy-list item to the theme picker: a label, then a horizontal row with one entry per
 * ThemeShapeCornerFamily value. Picking an entry replaces the Theme in themeState with a copy that
 * changes only shapeCornerFamily, and readers of that state then see the new family.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeShapeCornerFamily

fun LazyListScope.shapeCornerFamilyPickerItem(themeState: MutableState<Theme>) = item {
    Text(
        text = "shape_corner_family",
        modifier = Modifier.padding(horizontal = ThemePickerPadding),
        style = MaterialTheme.typography.body2
    )
    // The row's end padding is zero because each entry pads its own end, which already leaves
    // ThemePickerPadding after the last entry.
    LazyRow(
        contentPadding = PaddingValues(
            start = ThemePickerPadding,
            end = 0.dp,
            top = ThemePickerPadding,
            bottom = ThemePickerPadding
        ),
    ) {
        val families = enumValues<ThemeShapeCornerFamily>()
        items(families.size) { index ->
            val family = families[index]
            // The first lambda stores a tapped family. The second reports whether a candidate
            // matches the family held in themeState when it is called.
            ThemeShapeCornerFamilyItem(
                family,
                { selectedFamily -> themeState.value = themeState.value.copy(shapeCornerFamily = selectedFamily) },
                modifier = Modifier.padding(end = ThemePickerPadding),
                { candidate -> themeState.value.shapeCornerFamily == candidate }
            )
        }
    }
}
