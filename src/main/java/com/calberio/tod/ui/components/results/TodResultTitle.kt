/*
 * Shows a title as bold h6 text. Also holds a preview timesheet item built from one Date taken
 * when the value is initialized: its times start at now and at now plus 30 minutes, and each spans
 * 25 minutes (25 * 60_000 ms).
 */
package com.calberio.tod.ui.components.results

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import java.util.Date

/**
 * Bold section title of the on-demand results sheets.
 */
@Composable
fun TodResultTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        style = MaterialTheme.typography.h6,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * A day with two bookable departures half an hour apart, for previews.
 */
internal val MOCK_ITEM_RESULT_ITEM: TodBookableTimesheetItem = Date().let { now ->
    TodBookableTimesheetItem(
        departureAt = now,
        times = listOf(
            TodBookableTimesheetItem.TimeItem(1, now, Date(now.time + 25 * 60_000L)),
            TodBookableTimesheetItem.TimeItem(2, Date(now.time + 30 * 60_000L), Date(now.time + 55 * 60_000L)),
        )
    )
}
