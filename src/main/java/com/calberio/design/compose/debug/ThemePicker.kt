/*
 * Lets a debug screen edit a theme live before it is applied. ThemePicker keeps a MutableState
 * copy of the theme that every row reads and replaces with Theme.copy, so each change redraws the
 * rows that read it. The row composables here hold no state of their own: they take the current
 * value and a selection test, and report a choice through a callback. Swatches are compared by
 * colour value rather than by ThemeColor, and a wider ring or border marks the selected entry.
 */
package com.calberio.design.compose.debug

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily
import com.calberio.design.compose.model.ThemeShapeCornerFamily
import com.calberio.design.compose.model.getFontFamily
import com.calberio.design.compose.model.getShape

/**
 * Debug screen to try themes: colours, font family, corner family and sizes are picked on a copy of
 * [theme]; "apply" hands the picked theme to [onThemeChange], "reset" hands [defaultTheme].
 */
@Composable
fun ThemePicker(
    theme: Theme,
    defaultTheme: Theme,
    onThemeChange: (Theme) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on theme, so a new theme from the caller discards the picked edits and starts again
    // from it. Between such changes the edits survive recomposition but stay inside the picker.
    val themeState = remember(theme) { mutableStateOf(theme) }
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item { PrimaryColorItem(themeState) }
        item { ThemePickerColor(themeState) }
        item { invoke(themeState) }
        shapeCornerFamilyPickerItem(themeState)
        smallCornerPickerItem(themeState)
        mediumCornerPickerItem(themeState)
        item { LargeShapeCornerSizeItem(themeState).invoke(this) }
        item { ThemeChoiceRow(onThemeChange, themeState, 0, theme, defaultTheme).invoke(this) }
    }
}

/**
 * Used as the start, top and bottom inset of each swatch and as the gap before a corner size
 * label.
 */
internal val ThemePickerPadding = 16.dp

/**
 * Read and write helpers for the picked copy. Writing replaces the whole theme and recomposes
 * every row that read the old value, so callers build the new value with copy to keep the other
 * fields.
 */
internal fun themePickerTheme(themeState: MutableState<Theme>): Theme = themeState.value

internal fun setThemePickerTheme(themeState: MutableState<Theme>, theme: Theme) {
    themeState.value = theme
}

/**
 * Sets the large corner size of the picked theme.
 */
internal typealias ThemeShapeCornerSizeChange = ThemePickerLargeCornerSetter

/**
 * The apply and reset button labels, each a single lambda created once when the object is first
 * used and then shared by every composition.
 */
internal object ComposableSingletonsThemePicker {
    val lambda2: @Composable RowScope.() -> Unit = { Text("apply") }
    val lambda3: @Composable RowScope.() -> Unit = { Text("reset") }
}

/**
 * The swatch colour of each ThemeColor.
 */
internal val ThemeColor.color: Color
    get() = when (this) {
        // Each ThemeColor maps to one fixed swatch colour. The when has no else branch, so a new
        // ThemeColor needs a case here before this compiles.
        ThemeColor.Blue -> Color(0xff1e88e5)
        ThemeColor.Brown -> Color(0xff6d4c41)
        ThemeColor.Green -> Color(0xff43a047)
        ThemeColor.Indigo -> Color(0xff3949ab)
        ThemeColor.Orange -> Color(0xffef6c00)
        ThemeColor.Pink -> Color(0xffd81b60)
        ThemeColor.Purple -> Color(0xff8e24aa)
        ThemeColor.Red -> Color(0xffe53935)
        ThemeColor.Teal -> Color(0xff00897b)
        ThemeColor.Yellow -> Color(0xfff9a825)
    }

/**
 * A round swatch, ringed when selected.
 */
@Composable
internal fun ThemeColorItem(
    color: ThemeColor,
    isSelected: (Color) -> Boolean,
    modifier: Modifier = Modifier,
    onColorSelected: (Color) -> Unit,
) {
    // Resolved once and passed to both callbacks, so selection is tested by colour value. A theme
    // whose secondary light colour equals this swatch shows it ringed, even if that colour was set
    // elsewhere.
    val value = color.color
    // The modifier order sets the layout. The border rings the full 40 dp circle, the 4 dp padding
    // insets a 32 dp fill inside it, and clickable, coming after the padding, takes taps on the
    // inner area only. Unselected swatches get a 0 dp border.
    Box(
        modifier = modifier
            .size(40.dp)
            .testTag("themeColor_${color.name}")
            .border(
                BorderStroke(if (isSelected(value)) 3.dp else 0.dp, MaterialTheme.colors.onSurface),
                CircleShape
            )
            .padding(4.dp)
            .background(value, CircleShape)
            .clickable { onColorSelected(value) }
    )
}

/**
 * A swatch that sets the secondary colour of the picked theme.
 */
@Composable
internal fun LazyItemScope.ThemeColorPickerItem(color: ThemeColor, themeState: MutableState<Theme>) {
    // Selection looks only at the light variant. A pick writes the swatch colour into both light
    // and dark and leaves every other field of the theme unchanged.
    ThemeColorItem(
        color = color,
        isSelected = { it == themeState.value.secondaryColor.light },
        modifier = Modifier.padding(start = ThemePickerPadding, top = ThemePickerPadding, bottom = ThemePickerPadding),
        onColorSelected = {
            themeState.value = themeState.value.copy(secondaryColor = com.calberio.design.compose.model.LightDarkColors(it, it))
        }
    )
}

/**
 * A slider of whole dp from 0 to range. Steps of range - 1 give one stop per dp: range 16 gives 15
 * inner stops, so the positions are 0, 1, up to 16. Range 0 gives no inner stops. The thumb and
 * label show size as passed in, so they move only when the caller feeds the new size back.
 */
@Composable
internal fun ThemeShapeCornerSizeItem(
    size: Int,
    range: Int,
    modifier: Modifier = Modifier,
    onSizeChange: (Int) -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Slider(
            value = size.toFloat(),
            onValueChange = { onSizeChange(it.toInt()) },
            valueRange = 0f..range.toFloat(),
            steps = (range - 1).coerceAtLeast(0),
            modifier = Modifier.weight(1f)
        )
        Text(text = "$size dp", modifier = Modifier.padding(start = ThemePickerPadding))
    }
}

/**
 * Draws the button with the family's own corner at 12 dp, so it shows the corner it selects. The
 * selected family gets a 2 dp border and the others 1 dp.
 */
@Composable
internal fun ThemeShapeCornerFamilyItem(
    family: ThemeShapeCornerFamily,
    onSelected: (ThemeShapeCornerFamily) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: (ThemeShapeCornerFamily) -> Boolean,
) {
    OutlinedButton(
        onClick = { onSelected(family) },
        modifier = modifier,
        shape = family.getShape(12.dp),
        border = BorderStroke(if (isSelected(family)) 2.dp else 1.dp, MaterialTheme.colors.primary),
    ) {
        Text(family.name)
    }
}

/**
 * Each button writes its family's name in that family, with the same 2 dp or 1 dp border rule for
 * the selected entry.
 */
@Composable
internal fun ThemeFontFamilyItem(
    fontFamily: ThemeFontFamily,
    isSelected: (ThemeFontFamily) -> Boolean,
    modifier: Modifier = Modifier,
    onSelected: (ThemeFontFamily) -> Unit,
) {
    OutlinedButton(
        onClick = { onSelected(fontFamily) },
        modifier = modifier,
        border = BorderStroke(if (isSelected(fontFamily)) 2.dp else 1.dp, MaterialTheme.colors.primary),
    ) {
        Text(fontFamily.name, fontFamily = fontFamily.getFontFamily())
    }
}
