/*
 * Holds the colours, text styles, spacing and shadow that InstantTheme provides beyond Material,
 * and the accessors that read them. Values travel through static composition locals; the colour
 * and typography locals have no default and fail when read outside InstantTheme. Colour helpers
 * lighten, darken or pick a readable content colour, all by plain per-channel or luminance
 * arithmetic.
 */
package com.calberio.design.compose.util

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colours of the design system beyond the Material ones, provided by InstantTheme.
 */
@Immutable
data class InstantColors(
    val material: Colors,
    val success: Color,
    val onSuccess: Color,
    val greySurface: Color,
    val lightGreySurface: Color,
    val toolbar: Color,
    val toolbarForeground: Color,
    val montenegro: Color,
    val rhino: Color,
    val networkGradientStart: Color,
    val networkGradientEnd: Color,
    val lightGreyText: Color,
    val tabNormalColor: Color,
    val tabSelectedColor: Color,
    val tabIndicatorColor: Color,
) {
    /** Main text colour. */
    val darkGreyText: Color get() = montenegro
    /**
     * Taken from the Material colours, so it changes with them.
     */
    val error: Color get() = material.error
}

/**
 * The text styles of the design system beyond the Material ones, provided by InstantTheme.
 */
@Immutable
data class InstantTypography(
    val material: Typography,
    val boldText: TextStyle,
    val mediumText: TextStyle,
    val listHeaderLargeText: TextStyle,
    val italicText: TextStyle,
    val toolbarText: TextStyle,
) {
    val listHeaderLarge: TextStyle get() = listHeaderLargeText
    val informationMessage: TextStyle get() = italicText
}

/**
 * A drop shadow drawn behind cards.
 */
@Immutable
data class Shadow(
    val color: Color = Color.Black,
    val alpha: Float = 0.12f,
    val cornersRadius: Dp = 8.dp,
    val blurRadius: Dp = 8.dp,
    val offsetX: Dp = 0.dp,
    val offsetY: Dp = 2.dp,
)

/**
 * The shadow LocalShadow provides when none is given.
 */
val defaultShadow = Shadow()

/**
 * Each RGB channel is transformed and clamped to 0..1, while alpha is kept.
 */
private fun Color.withChannels(transform: (Float) -> Float) =
    Color(transform(red).coerceIn(0f, 1f), transform(green).coerceIn(0f, 1f), transform(blue).coerceIn(0f, 1f), alpha)

/** Moves the colour towards white by [fraction] (0..1). */
fun Color.lighten(fraction: Float): Color = withChannels { it + (1f - it) * fraction }

/** Moves the colour towards black by [fraction] (0..1). */
fun Color.darken(fraction: Float): Color = withChannels { it * (1f - fraction) }

/** Readable content colour on a background of [color]: black on light colours, white on dark ones. */
fun onColor(color: Color): Color = if (color.luminance() > 0.5f) Color.Black else Color.White

/**
 * The extension and the top-level onColor would compile to the same JVM method, so this one gets
 * its own JVM name.
 */
@JvmName("onColorOf")
fun Color.onColor(): Color = onColor(this)

/** The variant of a base colour: a darker shade of it. */
fun variantColor(color: Color): Color = color.darken(0.2f)

/**
 * Throws when read outside InstantTheme, so a missing provider fails at once. Being static, a
 * change in value recomposes the whole subtree below the provider.
 */
val LocalColors = staticCompositionLocalOf<InstantColors> { error("InstantColors are provided by InstantTheme") }
val LocalTypography = staticCompositionLocalOf<InstantTypography> { error("InstantTypography is provided by InstantTheme") }
/**
 * Falls back to a default Spacing when nothing is provided.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
val LocalShadow = staticCompositionLocalOf { defaultShadow }

/**
 * ReadOnlyComposable lets the getter read the composition local without creating a group of its
 * own.
 */
val MaterialTheme.instantColors: InstantColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current

val MaterialTheme.instantTypography: InstantTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalTypography.current

@Composable
@ReadOnlyComposable
fun MaterialTheme.getSpacings(): Spacing = LocalSpacing.current

/**
 * Its getter name clashes on the JVM with the instantTypography property's getter, so it gets a
 * separate JVM name.
 */
@Composable
@ReadOnlyComposable
@JvmName("instantTypographyOf")
fun MaterialTheme.getInstantTypography(): InstantTypography = LocalTypography.current

/**
 * Fixed dp values of the spacing scale, from 4 to 24 dp.
 */
object SpacingDefaults {
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
}

/** The side margin of screen content. */
val Spacing.horizontalMargin: Dp get() = medium
