/*
 * Composable section headers for a history list. One shows a date, prefixed by a localized today
 * or yesterday label when one applies. The other shows only the month and year, and both use the
 * same full-width, padded subtitle style.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.isYesterday
import com.`is`.android.sharedextensions.monthYear
import com.`is`.android.sharedextensions.toStandardDateString
import java.util.Date

@Composable
fun HistoryHeader(date: Date, modifier: Modifier = Modifier) {
    val formattedDate = formatHistoryDate(date)
    Text(
        text = formattedDate,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}

@Composable
fun HistoryHeaderMonth(date: Date, modifier: Modifier = Modifier) {
    val formattedDate = date.monthYear()
    Text(
        text = formattedDate,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}

/**
 * This must be composable because stringResource reads resources from the current composition.
 */
@Composable
private fun formatHistoryDate(date: Date): String {
    // Each label is kept only when its date check passes and otherwise becomes null, which
    // listOfNotNull drops. The date string therefore always comes last, and the separator appears
    // only when a label is present: yesterday's date gives the yesterday label, then " - ", then
    // the date string, while an older date gives only the date string.
    return listOfNotNull(
        stringResource(R.string.mTicket_today).takeIf { date.isToday() },
        stringResource(R.string.mTicket_yesterday).takeIf { date.isYesterday },
        date.toStandardDateString(2)
    ).joinToString(separator = " - ")
}
