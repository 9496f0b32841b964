/*
 * Shows a dimmed, upper-cased title above a bold date, plus a preview of it. The date and time
 * pattern resources are substituted into a combined format resource, and the shared toString
 * extension applies the result to the date.
 */
package com.calberio.android.mticket.qrcode.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.design.compose.ui.PreviewInstantTheme
import com.`is`.android.sharedextensions.toString

import java.util.Date

@Composable
fun ValidationProofDate(title: String, date: Date, modifier: Modifier = Modifier) {
    val datePart = stringResource(com.calberio.sdk.R.string.date_format_ymd)
    val timePart = stringResource(com.calberio.core.R.string.date_time_hour_format)
    // The date part is passed as the first argument and the time part as the second, matching the
    // placeholder order in the combined resource.
    val dateTimeFormat = stringResource(
        id = com.calberio.android.mticket.qrcode.R.string.mticket_qrcode_date_format,
        datePart,
        timePart
    )

    Column(modifier = modifier) {
        // Upper-casing follows Locale.current, and the 0.6 alpha dims the title against the date.
        Text(
            text = title.toUpperCase(Locale.current),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = date.toString(dateTimeFormat),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
    }
}

@Preview
@Composable
private fun ValidationProofDatePreview() {
    // The preview uses the current time, so its shown date changes on every render.
    PreviewInstantTheme {
        ValidationProofDate(title = "Start", date = Date())
    }
}
