/*
 * Renders one bookable departure day: a date title, then either a prompt followed by one clickable
 * row per available time, or a centered message when the day has no times. The composable holds no
 * state; a tap on a row goes up through onTimeClick with that row's vehicleJourney and the day's
 * departureAt. Two previews show the filled and the empty case.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.tod.R
import com.`is`.android.sharedextensions.weekDayMonth
import com.`is`.android.sharedextensions.weekDayMonthAccessible
import java.util.Date

// Affiche une date flexTime et la liste des horaires disponisbles voir VirtualTodTimeItem
@Composable
fun VirtualTodBookableTimesheetItem(
    item: TodBookableTimesheetItem,
    modifier: Modifier = Modifier,
    onTimeClick: (Int, Date) -> Unit
) {
    // The caller's modifier is applied only to this outer Column; each inner element builds its
    // own Modifier with fixed padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val title = item.departureAt.weekDayMonth()

        // Sighted users see the weekDayMonth text, while screen readers get the
        // weekDayMonthAccessible text from the same departureAt through contentDescription.
        TodResultTitle(
            title = title,
            modifier = Modifier.padding(horizontal = 24.dp).semantics { contentDescription = item.departureAt.weekDayMonthAccessible() }
        )

        // The prompt is shown only in this branch, so it always has at least one time row below
        // it.
        if (item.times.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.tod_choose_time_for_journey),
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 10.dp,
                        end = 24.dp
                    ),
                color = MaterialTheme.instantColors.lightGreyText,
                style = MaterialTheme.typography.caption,
            )

            // This is a plain Column, so every time row is composed at once rather than lazily.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ){
                // Time rows use 30dp of horizontal padding against 24dp for the title and prompt,
                // so they sit slightly indented.
                item.times.forEach {
                    // The callback pairs the row's vehicleJourney with the parent day's
                    // departureAt, not the row's pickupDateTime; for example, a row with
                    // vehicleJourney 0 on a day D calls onTimeClick(0, D).
                    VirtualTodTimeItem(
                        modifier = Modifier.padding(horizontal = 30.dp),
                        item = it,
                        onClick = { onTimeClick(it.vehicleJourney, item.departureAt) }
                    )
                }
            }
        } else {
            // A Row with centered arrangement puts the empty-date message in the middle of the
            // full width.
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.tod_error_empty_date),
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Shows a single time row whose dates are all the current time, with a click handler that does
 * nothing.
 */
@Preview(showBackground = true, widthDp = 200)
@Composable
private fun VirtualTodBookableTimesheetItemPreview() {
    PreviewInstantTheme {
        VirtualTodBookableTimesheetItem(
            item = TodBookableTimesheetItem(
                departureAt = Date(),
                times = listOf(
                    TodBookableTimesheetItem.TimeItem(
                        vehicleJourney = 0,
                        pickupDateTime = Date(),
                        dropOffDateTime = Date()
                    )
                )
            ),
            onTimeClick = {_, _ -> }
        )
    }
}

/**
 * Uses an empty times list to show the else branch with the empty-date message.
 */
@Preview(showBackground = true, widthDp = 200)
@Composable
private fun VirtualTodEmptyBookableTimesheetItemPreview() {
    PreviewInstantTheme {
        VirtualTodBookableTimesheetItem(
            item = TodBookableTimesheetItem(
                departureAt = Date(),
                times = emptyList()
            ),
            onTimeClick = {_, _ -> }
        )
    }
}
