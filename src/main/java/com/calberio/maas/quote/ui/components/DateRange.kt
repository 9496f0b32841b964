/*
 * Renders a quote's date range as a grey rounded box with two sentences, each led by an inline
 * calendar icon and showing its day and hour in bold. DateRange builds the box and calls
 * InlineDate for the start and then the end. InlineDate formats the Date into a day string and an
 * hour string, fills both into a string resource pattern, and bolds them where they appear.
 */
package com.calberio.maas.quote.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.design.compose.common.styleMatching
import com.calberio.maas.R
import com.calberio.maas.quote.ui.QuoteElement
import com.`is`.android.sharedextensions.parseDate
import com.`is`.android.sharedextensions.toString
import java.util.Date

@Composable
fun InlineDate(date: Date, @StringRes pattern: Int, modifier: Modifier = Modifier) {
    val text = buildAnnotatedString {
        // The id must equal the key in the inlineContent map passed to Text below, or no icon is
        // drawn in this slot.
        appendInlineContent(id = "[calendar_icon]", alternateText = " ")
        val dateAsFullDate = date.toString(stringResource(com.calberio.sdk.R.string.date_format_ymd))
        val dateAsHour = date.toString(stringResource(com.calberio.core.R.string.date_time_hour_format))
        // The pattern resource receives the day as its first format argument and the hour as its
        // second.
        val fullText = stringResource(pattern, dateAsFullDate, dateAsHour)
        append(fullText)
        // Bold the date and the hour inside the formatted sentence
        styleMatching(listOf(dateAsFullDate, dateAsHour), fullText, SpanStyle(fontWeight = FontWeight.Bold))
    }
    // The placeholder reserves a 24sp by 16sp slot, vertically centred on the text line, and the
    // calendar icon is drawn into it.
    Text(
        text, modifier = modifier, inlineContent = mapOf(
            "[calendar_icon]" to InlineTextContent(
                Placeholder(
                    24.sp,
                    16.sp,
                    PlaceholderVerticalAlign.TextCenter,
                )
            ) {
                Icon(
                    painterResource(R.drawable.ic_calendar), "Calendar"
                )
            },
        )
    )
}

@Composable
fun DateRange(
    range: QuoteElement.DateRange,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the grey fills the padded area; the extra end padding
    // gives 32dp on the end side against 8dp elsewhere.
    Column(
        modifier
            .background(colorResource(com.calberio.design.R.color.grey_light), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .padding(end = 24.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        InlineDate(range.from, R.string.maas_date_range_from)
        Spacer(Modifier.height(12.dp))
        InlineDate(range.to, R.string.maas_date_range_to)
    }
}

@Composable
@Preview
fun DateRangePreview() {
    // The non-null assertion throws if parseDate returns null; both literals follow the dd/MM/yy
    // HH:mm layout passed with them.
    val from: Date = "11/01/21 15:00".parseDate("dd/MM/yy HH:mm")!!
    val to: Date = "12/01/21 18:00".parseDate("dd/MM/yy HH:mm")!!
    DateRange(QuoteElement.DateRange(from, to))
}
