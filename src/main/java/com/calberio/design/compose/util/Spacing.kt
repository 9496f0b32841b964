/*
 * Holds four Dp spacing sizes with defaults, and exposes the current set through a composable
 * MaterialTheme.spacings getter.
 */
package com.calberio.design.compose.util

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

data class Spacing(
    val extraSmall: Dp = SpacingDefaults.extraSmall,
    val small: Dp = SpacingDefaults.small,
    val medium: Dp = SpacingDefaults.medium,
    val large: Dp = SpacingDefaults.large
)

val MaterialTheme.spacings
    @Composable
    get() = LocalSpacing.current
