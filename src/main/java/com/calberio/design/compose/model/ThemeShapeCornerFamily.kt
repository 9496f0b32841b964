/*
 * Turns a theme's corner family and a size in dp into a Compose shape whose four corners are all
 * rounded or all cut by that size. The picker's buttons call it with 12 dp.
 */
package com.calberio.design.compose.model

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * How the corners of the theme's shapes are drawn: rounded or cut.
 */
enum class ThemeShapeCornerFamily {
    Rounded,
    Cut
}

fun ThemeShapeCornerFamily.getShape(size: Dp): CornerBasedShape = when (this) {
    ThemeShapeCornerFamily.Rounded -> RoundedCornerShape(size)
    ThemeShapeCornerFamily.Cut -> CutCornerShape(size)
}
