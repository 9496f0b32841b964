package com.calberio.core.data.transport

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.sharedextensions.getIdentifier

/**
 * How a mode or point of interest icon is drawn inside its border (see getDrawableCircle):
 * [bearAngle] adds direction arrows turned by that many degrees, [reverseColors] draws a white icon
 * on the mode colour, [iconInsets] (pixels) shrinks the icon inside the border.
 */
data class DrawableParameters(
    val bearAngle: Int? = null,
    val borderType: BorderType = BorderType.Circle,
    @ColorInt val borderColorOverride: Int? = null,
    val applyColorToModeAndBorder: Boolean = true,
    val reverseColors: Boolean = false,
    val iconInsets: Int = 0,
) {
    /** The parameters of a point of interest icon: its border, tinted or not, in [borderColor] when one is given. */
    constructor(borderType: BorderType, shouldBeColorTinted: Boolean, @ColorInt borderColor: Int?) :
        this(borderType = borderType, applyColorToModeAndBorder = shouldBeColorTinted, borderColorOverride = borderColor)
}

/** [getDrawableMap] of an icon, called from a context (points of interest). */
fun Context.getDrawableMap(
    @DrawableRes iconRes: Int,
    @ColorInt iconColor: Int,
    borderType: BorderType? = null,
    shouldBeColorTinted: Boolean = true,
    @ColorInt borderColor: Int? = null,
): LayerDrawable? = getDrawableMap(this, iconRes, iconColor, borderType, shouldBeColorTinted, borderColor)

/** [getDrawableCircle] of an icon, called from a context (points of interest). */
fun Context.getDrawableCircle(
    @DrawableRes iconRes: Int,
    @ColorInt iconColor: Int,
    drawableParameters: DrawableParameters = DrawableParameters(),
): LayerDrawable? = getDrawableCircle(this, iconRes, iconColor, drawableParameters)

/** The shape around the mode icons, the same for every mode: R.string.map_mode_icon_style. */
fun borderType(mode: Modes?, context: Context): BorderType =
    BorderType.fromString(context.getString(R.string.map_mode_icon_style))

/** Whether the icon and border of a mode take the mode's colour (R.bool.map_mode_icon_tinted). */
fun shouldBeColorTinted(mode: Modes?, resources: Resources): Boolean =
    resources.getBoolean(R.bool.map_mode_icon_tinted)

/** The border colour of a mode when a colour resource "mode_<name>_border" gives one; else none, the mode colour is used. */
@ColorInt
fun borderTintOverride(mode: Modes?, context: Context): Int? =
    mode?.let { context.getIdentifier("mode_${it.name.lowercase()}_border", "color") }?.let { context.getColor(it) }

/** The outer border (tinted with the mode colour); [default] stands for a border type none is given. */
@DrawableRes
fun outerDrawable(borderType: BorderType?, @DrawableRes default: Int? = null): Int = when (borderType) {
    BorderType.Rectangle, BorderType.BorderHorizontal -> R.drawable.ic_mode_border_rectangle_outer
    BorderType.RoundedRectangle, BorderType.Squircle -> R.drawable.ic_mode_border_rounded_outer
    BorderType.Circle, BorderType.Pin, BorderType.None -> R.drawable.ic_mode_border_circle_outer
    null -> default ?: R.drawable.ic_mode_border_circle_outer
}

/** The inner background (white) drawn over the outer border. */
@DrawableRes
fun innerDrawable(borderType: BorderType?, @DrawableRes default: Int? = null): Int = when (borderType) {
    BorderType.Rectangle, BorderType.BorderHorizontal -> R.drawable.ic_mode_border_rectangle_inner
    BorderType.RoundedRectangle, BorderType.Squircle -> R.drawable.ic_mode_border_rounded_inner
    BorderType.Circle, BorderType.Pin, BorderType.None -> R.drawable.ic_mode_border_circle_inner
    null -> default ?: R.drawable.ic_mode_border_circle_inner
}

/** The extra border of the double-bordered map icons (R.bool.map_mode_icons_with_double_border). */
@DrawableRes
fun borderDrawable(borderType: BorderType?): Int = outerDrawable(borderType)

/** The colour of that extra border: the override, else white. */
@ColorInt
fun borderColor(borderType: BorderType?, context: Context, @ColorInt borderColorOverride: Int?): Int =
    borderColorOverride ?: Color.WHITE

/** Inset of the outer border inside the extra border, in dp. */
fun outerInset(borderType: BorderType?): Int = if (borderType == BorderType.BorderHorizontal) 0 else 1

fun outerTopInset(): Int = 1

/** Inset of the inner background inside the outer border, in dp. */
fun innerInset(): Int = 2

/** A pin keeps room at its top for the point. */
fun innerTopInset(borderType: BorderType?): Int = if (borderType == BorderType.Pin) 4 else 2
