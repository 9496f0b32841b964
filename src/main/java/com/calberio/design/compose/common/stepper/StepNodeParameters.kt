/*
 * Value types that describe how a stepper node is drawn: its position, its circle and the line
 * below it. CircleParameters defaults strokeColor to backgroundColor and strokeWidth to 0 dp, so
 * by default the ring adds nothing to the filled circle.
 */
package com.calberio.design.compose.common.stepper

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where a node stands in its stepper; the last node has no space below its content.
 */
enum class StepNodePosition {
    FIRST,
    MIDDLE,
    LAST,
}

/**
 * The circle of a stepper node: its [radius], fill and ring, and either an [icon] or a short [text]
 * (the icon wins) drawn in [iconColor] at its centre.
 */
data class CircleParameters(
    val radius: Dp,
    val backgroundColor: Color,
    val strokeColor: Color = backgroundColor,
    val strokeWidth: Dp = 0.dp,
    @DrawableRes val icon: Int? = null,
    val text: String? = null,
    val iconColor: Color = Color.White,
)

/**
 * The line drawn from a node's circle down to the next node.
 */
data class LineParameters(
    val strokeWidth: Dp,
    val color: Color,
)
