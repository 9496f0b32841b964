/*
 * Compose modifiers for the design system. One is a size preset for main action buttons. The other
 * draws a shadow behind content using the platform Paint's shadow layer, which takes a colour,
 * alpha, offset and blur radius.
 */
package com.calberio.design.compose.util

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of a screen's main action button: full width, at least 48 dp high.
 */
fun Modifier.primaryAction(): Modifier = this
    .fillMaxWidth()
    .heightIn(min = 48.dp)

/**
 * Draws a blurred, coloured shadow of a rounded rectangle behind the content.
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 0f,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    shadowRadius: Dp = shadowBlurRadius,
): Modifier = drawBehind {
    // alpha replaces the colour's own alpha, so with the default of 0 the shadow is fully
    // transparent unless the caller passes a value.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparent = color.copy(alpha = 0f).toArgb()
    drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The rounded rectangle itself is painted fully transparent, so only its shadow layer
        // shows.
        frameworkPaint.color = transparent
        frameworkPaint.setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
        // The blur mask is added only for a positive radius, because BlurMaskFilter rejects a
        // radius of zero.
        if (shadowRadius > 0.dp) frameworkPaint.maskFilter = BlurMaskFilter(shadowRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        frameworkPaint.color = transparent
        // The rectangle covers the whole drawn size from the origin; offsetX and offsetY move only
        // the shadow.
        it.drawRoundRect(0f, 0f, size.width, size.height, cornersRadius.toPx(), cornersRadius.toPx(), paint)
    }
}
