/*
 * Renders one trip result as a column: a bold date header built from the quote's requested time,
 * then the quote card drawn by TodQuoteItem, and, for a BaseQuote only, a centered alternatives
 * button with a down arrow. Tapping the card reports the quote through onSelectQuote, and tapping
 * the button passes the same quote to onShowAlternatives. The caller owns all state and decides
 * what happens on either tap. A private function at the end shows the item with sample data.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.tod.R
import com.calberio.tod.data.TodTripQuote
import java.util.Date
import com.calberio.tod.data.TodZoneDetails
import com.`is`.android.sharedextensions.weekDayMonth

/**
 * Stateless composable: it keeps no state of its own, so toggling showChecked or showAlternatives
 * needs the caller to recompose it with new values.
 */
@Composable
fun TodTripItem(
    quote: TodTripQuote,
    onSelectQuote: (TodTripQuote.BaseQuote) -> Unit,
    modifier: Modifier = Modifier,
    showChecked: Boolean = true,
    zone: TodZoneDetails? = null,
    showAlternatives: Boolean = true,
    onShowAlternatives: (TodTripQuote.BaseQuote) -> Unit,
) {
    // Bottom space only when the alternatives button is hidden
    val alternativesPadding = if (showAlternatives) {
        0.dp
    } else {
        16.dp
    }
    // The bottom padding is chained after the caller's modifier, so it sits inside any background
    // the caller set. In the sample call below, that gives background, then 8dp all round, then
    // 16dp more at the bottom, because showAlternatives defaults to true there and yields 0dp.
    Column(
        modifier = modifier.padding(bottom = alternativesPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = quote.requestedTime.weekDayMonth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2
        )
        // showChecked drives both the check display and clickEnabled, so an item shown without the
        // check cannot be selected. The unnamed null fills the parameter that follows clickEnabled
        // in TodQuoteItem's signature.
        TodQuoteItem(
            quote,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            showChecked = showChecked,
            clickEnabled = showChecked,
            null,
            zone = zone,
            onClick = onSelectQuote
        )
        // The type check smart-casts quote, which lets the lambda pass it as a BaseQuote. Other
        // quote kinds never get the button, even when showAlternatives is true.
        if (quote is TodTripQuote.BaseQuote && showAlternatives) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = { onShowAlternatives(quote) },
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                stringResource(id = R.string.tod_trip_result_alternatives_text),
                                modifier = Modifier.padding(horizontal = 4.dp),
                                textAlign = TextAlign.Center
                            )
                            // No content description, because the text beside it already labels
                            // the button.
                            Icon(
                                Icons.Rounded.KeyboardArrowDown,
                                contentDescription = null
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Wraps the item in PreviewInstantTheme with a BaseQuote whose drop-off is 14 * 60 * 1000 = 840000
 * ms, or 14 minutes, after the current time.
 */
@Composable
private fun TodTripItemPreview() {
    PreviewInstantTheme {
        TodTripItem(quote = TodTripQuote.BaseQuote(
                requestedTime = Date(), provider = null, isShown = true, searchId = "search", quoteId = "quote",
                pickup = Date(), dropOff = Date(Date().time + 14 * 60 * 1000), walkBefore = 0, walkAfter = 0,
                pickupLocation = "Rue Leconte de Lisle", dropOffLocation = "Lamartine-Lycée"
            ),
            onSelectQuote = {},
            onShowAlternatives = {},
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .padding(8.dp))
    }
}
