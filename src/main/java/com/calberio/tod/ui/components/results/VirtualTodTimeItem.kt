/*
 * Renders one selectable time option as a clickable card showing trip duration, then pickup time,
 * an arrow and drop-off time. The duration in whole seconds is derived from the two dates, then
 * formatted twice: once for display and once without seconds for screen readers. Each text gets
 * its own spoken description, and the card merges them into one accessibility node whose state
 * reflects the item's selection flag. Tapping the card hands the same item back to the caller, who
 * owns the selection state.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.advancedShadow
import com.calberio.design.compose.util.instantColors
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.tod.R
import com.`is`.android.sharedextensions.timeHourMinutes
import java.util.Date

/**
 * UI of virtual time by hours/minutes available on Tod results
 */

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VirtualTodTimeItem(
    item: TodBookableTimesheetItem.TimeItem,
    modifier: Modifier = Modifier,
    onClick: (TodBookableTimesheetItem.TimeItem) -> Unit,
) {
    // Keyed on both dates, so the subtraction reruns only when either changes. Integer division
    // truncates milliseconds, e.g. a 3,600,500 ms gap gives 3600 seconds; a drop-off before pickup
    // gives a negative value.
    val durationInSecond = remember(item.dropOffDateTime, item.pickupDateTime) {
        (item.dropOffDateTime.time - item.pickupDateTime.time) / 1000
    }

    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda below.
    val stateSelected = stringResource(id = R.string.tod_time_selected_for_journey)
    val stateNotSelected = stringResource(id = R.string.tod_time_not_selected_for_journey)
    val shape = MaterialTheme.shapes.large
    val color = MaterialTheme.colors.primary

    // mergeDescendants makes the card one accessibility node, so the child content descriptions
    // are read together with the selected or not-selected state.
    val cardModifier = modifier
        .advancedShadow(
            color = color,
            alpha = 0.3f,
            cornersRadius = 16.dp,
            shadowBlurRadius = 12.dp
        )
        .fillMaxWidth()
        .padding(bottom = 16.dp)
        .semantics(mergeDescendants = true) {
            stateDescription = if (item.isSelected) {
                stateSelected
            } else {
                stateNotSelected
            }
        }

    // Elevation is zero so only the custom shadow shows, and the border appears only while the
    // item is selected.
    Card(
        modifier = cardModifier,
        shape = shape,
        elevation = 0.dp,
        border = if(item.isSelected) BorderStroke(2.dp, color.copy(alpha = 0.5f)) else null,
        onClick = { onClick(item) }
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Both strings are rebuilt on every recomposition; only the seconds value above is
            // remembered.
            val context = LocalContext.current
            // Seconds are hidden in the spoken version, while the visible version keeps the
            // default formatting.
            val durationDescription = CoreFormatTools.formatDurationToDisplay(
                durationInSecond,
                context.resources, hideSecondsNumbers = true
            ).toString()
            val durationContent = CoreFormatTools.formatDurationToDisplay(
                durationInSecond,
                context.resources
            ).toString()

            Text(
                modifier = Modifier
                    .semantics {
                        contentDescription = durationDescription
                    },
                text = durationContent,
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Light,
                color = MaterialTheme.instantColors.lightGreyText
            )

            Row(
                modifier = Modifier
                    .padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Wraps the pickup hour and minutes in a departure label so a screen reader
                // announces context, not just a bare time.
                val departureDescription = stringResource(
                    id = com.calberio.core.R.string.results_v2_departure_label,
                    item.pickupDateTime.timeHourMinutes()
                )
                Text(
                    modifier = Modifier
                        .semantics {
                            contentDescription = departureDescription
                        },
                    text = item.pickupDateTime.timeHourMinutes(),
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Bold,
                    color = color
                )
                // A null description keeps the decorative arrow out of the accessibility output.
                Icon(
                    painter = painterResource(id = com.calberio.design.R.drawable.ic_arrow_forward_black_24dp),
                    contentDescription = null,
                    tint = color
                )
                // Mirrors the departure label for the drop-off time.
                val arrivalDescription = stringResource(
                    id = com.calberio.core.R.string.results_v2_arrival_label,
                    item.dropOffDateTime.timeHourMinutes()
                )
                // The explicit 20sp overrides the body1 size, so the arrival time is drawn larger
                // than the departure time.
                Text(
                    modifier = Modifier
                        .semantics {
                            contentDescription = arrivalDescription
                        },
                    text = item.dropOffDateTime.timeHourMinutes(),
                    style = MaterialTheme.typography.body1,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = color
                )
            }
        }
    }
}

/**
 * The sample dates are 3,600,000 ms apart, giving a 3600 second duration, and the empty trailing
 * lambda serves as the click handler.
 */
@Composable
@Preview
private fun VirtualTodTimeItemPreview() {
    PreviewInstantTheme {
        VirtualTodTimeItem(
            item = TodBookableTimesheetItem.TimeItem(
                vehicleJourney = 0,
                pickupDateTime = Date(1659966245000),
                dropOffDateTime = Date(1659969845000),
                isSelected = false,
            )
        ) {

        }
    }
}
