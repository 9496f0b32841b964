/*
 * Shows one quote date in a light-grey rounded box. InlineDate does the text formatting with a
 * date string pattern. A preview renders it with a fixed parsed date.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.maas.quote.ui.QuoteElement
import com.`is`.android.sharedextensions.parseDate

@Composable
fun SingleDate(date: QuoteElement.SingleDate, modifier: Modifier = Modifier) {
    // The background comes before the padding, so the grey fill also covers the 8dp inset on every
    // side.
    Row(
        modifier = modifier
            .background(
                colorResource(id = com.calberio.design.R.color.grey_light),
                RoundedCornerShape(4.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the date and the pattern resource id are passed here; InlineDate decides how the
        // resource is filled.
        InlineDate(
            date = date.date,
            pattern = com.calberio.maas.R.string.maas_date_range_at
        )
    }
}

@Preview
@Composable
fun SingleDatePreview() {
    // The !! throws if parseDate returns null, so the literal must match the dd/MM/yy HH:mm
    // pattern.
    val date = "11/01/21 15:00".parseDate("dd/MM/yy HH:mm")!!
    SingleDate(
        date = QuoteElement.SingleDate(date = date)
    )
}
