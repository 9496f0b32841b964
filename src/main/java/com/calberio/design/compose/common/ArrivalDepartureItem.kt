/*
 * Draws a two-stop summary as a Column: a departure row, a connector line, then an arrival row,
 * each row starting with a StopMarker of iconSize. Marker and connector share that width and both
 * sit at the column's start, so the line runs through the centre of both markers. Each row merges
 * its marker and text into one accessibility node, read with a formatted description instead of
 * the bare text. The second overload maps from/to texts onto the first and keeps its default
 * colour and spacing.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A departure above an arrival, each after a marker (an open circle for the departure, a filled
 * one for the arrival) joined by a vertical line.
 */
@Composable
fun ArrivalDepartureItem(
    departure: String,
    arrival: String,
    modifier: Modifier = Modifier,
    arrivalDepartureColor: Color = MaterialTheme.colors.primary,
    arrivalDepartureSpaceWidth: Dp = 12.dp,
    departureStyle: TextStyle = LocalTextStyle.current,
    arrivalStyle: TextStyle = LocalTextStyle.current,
    iconSize: Dp = 16.dp,
) {
    // Resolved here, outside the semantics block, because stringResource is composable; the stop
    // text fills the resource's format argument.
    val departureDescription = stringResource(R.string.arrival_departure_a11y_departure, departure)
    val arrivalDescription = stringResource(R.string.arrival_departure_a11y_arrival, arrival)
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = departureDescription },
        ) {
            StopMarker(filled = false, color = arrivalDepartureColor, size = iconSize)
            Spacer(Modifier.width(arrivalDepartureSpaceWidth))
            Text(text = departure, style = departureStyle)
        }
        // The connector is a square of iconSize with a line down its horizontal centre from y 0 to
        // its full height, so it meets both rows.
        Canvas(
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
        ) {
            drawLine(
                color = arrivalDepartureColor,
                start = center.copy(y = 0f),
                end = center.copy(y = size.height),
                strokeWidth = 2.dp.toPx(),
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = arrivalDescription },
        ) {
            StopMarker(filled = true, color = arrivalDepartureColor, size = iconSize)
            Spacer(Modifier.width(arrivalDepartureSpaceWidth))
            Text(text = arrival, style = arrivalStyle)
        }
    }
}

/**
 * The same item for texts that already say which end they are ("from ...", "to ...").
 */
@Composable
fun ArrivalDepartureItem(
    fromText: String,
    toText: String,
    modifier: Modifier = Modifier,
    departureTimeTextStyle: TextStyle = LocalTextStyle.current,
    arrivalTimeTextStyle: TextStyle = LocalTextStyle.current,
    iconSize: Dp = 16.dp,
) = ArrivalDepartureItem(
    departure = fromText,
    arrival = toText,
    modifier = modifier,
    departureStyle = departureTimeTextStyle,
    arrivalStyle = arrivalTimeTextStyle,
    iconSize = iconSize,
)

@Composable
private fun StopMarker(filled: Boolean, color: Color, size: Dp) {
    Canvas(modifier = Modifier.size(size)) {
        // The radius leaves 1 dp free so that a 2 dp stroke, which is centred on the circle, stays
        // inside the canvas. For example, a 16 dp marker at 2x density is 32 px wide, the radius
        // is 16 - 2 = 14 px, and the 4 px stroke spans 12 to 16 px.
        val radius = this.size.minDimension / 2 - 1.dp.toPx()
        if (filled) drawCircle(color = color, radius = radius)
        else drawCircle(color = color, radius = radius, style = Stroke(width = 2.dp.toPx()))
    }
}
