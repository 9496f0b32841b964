package com.calberio.design.compose.common.stepper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.util.spacings

/**
 * Display a stepper view with a customize node view
 *
 * You need first to define a CircleParameters depending of node position step, you can choose a icon,
 * color for everything, radius and stroke size
 *
 * You also need to define a LineParameters if you want to have a line below this node
 *
 * @param position of the node, the last one gets no bottom spacer
 * @param circleParameters parameters to define the node view
 * @param lineParameters you can pass null to draw no line
 * @param contentStartOffset is the gap between the stepper view and the component
 * @param spacer bottom space under the component, except for the last node
 * @see [CircleParameters] used to define the node view
 * @see [LineParameters] used to define the line which will be draw below this node
 */
@Composable
fun StepNodeView(
    position: StepNodePosition,
    circleParameters: CircleParameters,
    lineParameters: LineParameters? = null,
    contentStartOffset: Dp = MaterialTheme.spacings.medium,
    spacer: Dp = 35.dp,
    content: @Composable BoxScope.(Modifier) -> Unit
) {
    val painter = circleParameters.icon?.let { painterResource(id = it) }
    val text = circleParameters.text?.let {
        val textStyle =
            MaterialTheme.typography.h6.copy(color = circleParameters.iconColor)
        remember(it, textStyle) { AnnotatedString(text = it, spanStyle = textStyle.toSpanStyle()) }
    }

    val textMeasurer = rememberTextMeasurer()
    val textLayoutResult = text?.let {
        // Keyed on the text so the layout is measured again only when the text changes; its size
        // is used to center the text in the circle.
        remember(text) { textMeasurer.measure(text = text) }
    }
    Box(
        Modifier
            .wrapContentSize()
            .drawBehind {
                // Despite the name this is the full circle radius in pixels: the circle spans
                // 0..2*radius, so its center sits at (radius, radius).
                val halfRadius = circleParameters.radius.toPx()
                // Draw line
                lineParameters?.let { line ->
                    drawLine(
                        color = line.color,
                        start = Offset(halfRadius, halfRadius * 2),
                        end = Offset(halfRadius, size.height),
                        strokeWidth = line.strokeWidth.toPx()
                    )
                }

                // Draw circle step
                drawCircle(
                    color = circleParameters.backgroundColor,
                    radius = halfRadius,
                    center = Offset(halfRadius, halfRadius),
                )
                // The stroke is centered on its path, so the radius shrinks by half the stroke
                // width to keep the ring inside the filled circle; e.g. radius 12px and stroke 2px
                // give a ring path at 11px reaching out to exactly 12px.
                val strokeWidth = circleParameters.strokeWidth.toPx()
                drawCircle(
                    color = circleParameters.strokeColor,
                    radius = halfRadius - strokeWidth / 2,
                    center = Offset(halfRadius, halfRadius),
                    style = Stroke(strokeWidth)
                )
                // An icon takes priority; text is only drawn when no icon is set.
                if (painter != null) {
                    // Translating the transform changes the canvas state, so the size is saved
                    // here and restored after drawing to leave later drawing unaffected.
                    val previousSize = drawContext.size
                    drawContext.canvas.save()
                    // Shifts the origin so the painter, drawn at its intrinsic size, is centered
                    // on the circle; e.g. radius 12px and a 16px icon give a 4px offset on each
                    // axis.
                    drawContext.transform.translate(
                        halfRadius - painter.intrinsicSize.width / 2,
                        halfRadius - painter.intrinsicSize.height / 2
                    )
                    drawIntoCanvas {
                        with(painter) {
                            draw(
                                size = painter.intrinsicSize,
                                colorFilter = ColorFilter.tint(circleParameters.iconColor)
                            )
                        }
                    }
                    // Must pair with the save above, or the translation would leak into whatever
                    // draws after this node.
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                } else if (text != null && textLayoutResult != null) {
                    drawText(
                        textMeasurer = textMeasurer,
                        text = text,
                        topLeft = Offset(
                            halfRadius - textLayoutResult.size.width / 2f,
                            halfRadius - textLayoutResult.size.height / 2f
                        )
                    )
                }
            },
        Alignment.TopStart
    ) {
        // The start padding of two radii plus the offset keeps the content clear of the circle,
        // and the minimum height lets the circle fit even when the content is shorter.
        content(
            Modifier
                .defaultMinSize(
                    minHeight = circleParameters.radius.times(2)
                )
                .padding(
                    start = circleParameters.radius.times(2) + contentStartOffset,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = if (position != StepNodePosition.LAST) {
                        // Spacing under the content also stretches the box, so the line drawn down
                        // to the full height joins the next node.
                        spacer
                    } else {
                        0.dp
                    }
                )
        )
    }
}
