/*
 * Draws a row of pager dots whose look follows the fractional scroll position instead of jumping
 * between pages. PagerRevealDotIndicator gives each dot its signed distance from the page plus
 * offset. RevealDotIndicatorView turns that distance into a colour, a filled circle size and an
 * outline ring size, animates all three, and paints them on a Canvas.
 */
package com.calberio.design.compose.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

import com.calberio.design.compose.ui.PreviewInstantTheme

@Composable
fun PagerRevealDotIndicator(
    numberOfPages: Int,
    currentPage: Int,
    currentPageOffset: Float,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    inactiveColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
    defaultCircleSize: Dp = 9.dp,
    activeCircleSize: Dp = 13.dp,
    outlinedCircleSize: Dp = 18.dp,
    outlinedCircleStroke: Dp = 1.dp,
    spacing: Dp = 4.dp
) {
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Offset example: with currentPage 2 and currentPageOffset 0.3, dot 2 gets -0.3 and dot 3
        // gets 0.7, so both dots show part of the reveal at once.
        repeat(numberOfPages) { index ->
            RevealDotIndicatorView(
                currentIndicatorOffset = (index - (currentPage + currentPageOffset)),
                defaultCircleSize = defaultCircleSize,
                activeCircleSize = activeCircleSize,
                outlinedCircleSize = outlinedCircleSize,
                outlinedCircleStroke = outlinedCircleStroke,
                selectedColor = activeColor,
                defaultColor = inactiveColor
            )
        }
    }
}

@Composable
private fun RevealDotIndicatorView(
    currentIndicatorOffset: Float,
    defaultCircleSize: Dp,
    activeCircleSize: Dp,
    outlinedCircleSize: Dp,
    outlinedCircleStroke: Dp,
    selectedColor: Color,
    defaultColor: Color,
    modifier: Modifier = Modifier,
) {
    // Distance of this dot from the current scroll position, clamped to 1
    val scaleFactor = abs(currentIndicatorOffset).coerceAtMost(1f)
    // This 300 ms tween drives only the colour animation; both size animations use the default
    // spec.
    val animateDpAsStateAnimation = tween<Color>(
        durationMillis = 300
    )
    // The colour switches at the halfway mark. For offset -0.3 the dot turns active, and for 0.7
    // it goes back to inactive.
    val animateColor = animateColorAsState(
        targetValue = if (scaleFactor <= 0.5f) selectedColor else defaultColor,
        animationSpec = animateDpAsStateAnimation,
        label = "animateColorAsStateAnimation"
    )

    val circleSizeFactor = 1 - scaleFactor
    // The fill moves linearly from the default size to the active size. With the defaults and
    // factor 0.7, it is 9 + 4 × 0.7 = 11.8dp.
    val currentCircleSizeAnimated = animateDpAsState(
        targetValue = defaultCircleSize + ((activeCircleSize - defaultCircleSize) * circleSizeFactor),
        label = "animateDpAsStateAnimation"
    )

    // The ring grows from the animated fill toward outlinedCircleSize minus the stroke. This keeps
    // the centred stroke inside the canvas: an 8.5dp radius plus half of the 1dp stroke reaches
    // exactly 9dp. At factor 0 the ring sits on the fill's edge.
    val currentOutlinedCircleSizeAnimated = animateDpAsState(
        targetValue = currentCircleSizeAnimated.value + (circleSizeFactor * ((outlinedCircleSize - outlinedCircleStroke) - currentCircleSizeAnimated.value)),
        label = "animateDpAsStateAnimation"
    )

    // The keys are the remembered State objects, not their values. The lambda reads .value at draw
    // time, so animation frames redraw without building a new lambda.
    Canvas(modifier = modifier.size(outlinedCircleSize), onDraw = remember(
        animateColor,
        currentCircleSizeAnimated,
        outlinedCircleStroke,
        currentOutlinedCircleSizeAnimated) {
        {
            // The filled dot is drawn first, then the ring in the same colour.
            drawCircle(
                color = animateColor.value,
                radius = currentCircleSizeAnimated.value.toPx() / 2,
            )
            drawCircle(
                color = animateColor.value,
                radius = currentOutlinedCircleSizeAnimated.value.toPx() / 2,
                style = Stroke(
                    width = outlinedCircleStroke.toPx()
                )
            )
        }
    })
}

@Preview(showBackground = true)
@Composable
fun RevealDotIndicatorPreview() = PreviewInstantTheme {

}
