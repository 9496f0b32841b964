/*
 * Draws a transport mode icon followed by a line badge in one horizontal row, with both
 * top-aligned. The mode is converted with toFuture before it reaches Mode, and every styling
 * argument except mode and commercialMode goes unchanged to Line.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.calberio.core.data.view.DisruptionCategory
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.design.compose.util.onColor
import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.toFuture

/**
 * textColor defaults to onColor(color), so it is derived from the badge color unless the caller
 * supplies one.
 */
@Composable
fun ModeAndLine(
    mode: Modes,
    color: Color,
    number: String,
    iconName: String?,
    modifier: Modifier = Modifier,
    textColor: Color = onColor(color),
    disruptionCategory: DisruptionCategory? = null,
    disruptionCriticity: DisruptionCriticity? = null,
    small: Boolean = false,
    commercialMode: CommercialMode? = null,
    shape: Shape = CircleShape,
    keepConstantParentSize : Boolean = true,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    // Mode is emitted first, so it always sits at the row's start, and only it receives
    // commercialMode.
    Mode(mode.toFuture(), commercialMode = commercialMode)
    // A fixed 2 dp gap separates the icon from the badge.
    Spacer(Modifier.width(2.dp))
    // Receives the remaining styling arguments, including the CircleShape and
    // keepConstantParentSize defaults.
    Line(
        color = color,
        number = number,
        iconName = iconName,
        textColor = textColor,
        disruptionCategory = disruptionCategory,
        disruptionCriticity = disruptionCriticity,
        small = small,
        shape = shape,
        keepConstantParentSize = keepConstantParentSize
    )
}
