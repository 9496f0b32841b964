/*
 * Renders the booking sheet for on-demand trip quotes as one lazy column: a clickable header that
 * opens the recap, a list title, one row per visible quote, and a book button. The quote lists are
 * filtered from state.quotes and remembered, so the filtering reruns only when that list changes.
 * Selection is turned on only when more than one row is listed.
 */
package com.calberio.tod.ui.components

import java.util.Date
import com.calberio.model.core.data.place.Poi
import com.calberio.tod.ui.components.results.TodResultTitle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.common.LoadableButton
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.primaryAction
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.data.getAlternativesForTime
import com.calberio.tod.ui.components.results.TodResultHeader
import com.calberio.tod.ui.components.results.TodTripItem

@Composable
fun TodResultsSheet(
    state: TodState.TodBook,
    onValidate: () -> Unit,
    onRecapClick: () -> Unit,
    onSelectQuote: (TodTripQuote.BaseQuote) -> Unit,
    modifier: Modifier = Modifier,
    onShowAlternatives: (TodTripQuote.BaseQuote) -> Unit,
) {
    // Keeps quotes flagged as shown plus every EmptyQuote, whatever its flag; this list decides
    // the rows, canSelect and the button label.
    val quotes = remember(state.quotes) {
        state.quotes.filter { it.isShown || it is TodTripQuote.EmptyQuote }
    }
    // Taken from the full list rather than the shown one, so a selected quote that is hidden still
    // counts toward enabling the button and toward its count.
    val validatedQuotes = remember(state.quotes) {
        state.quotes.filter { it.isSelected }
    }
    // Number of distinct requested times among the real quotes
    val numberOfQuotes = remember(state.quotes) {
        state.quotes.filter { it !is TodTripQuote.EmptyQuote }.groupBy { it.requestedTime }.size
    }
    // Keyed on the filtered list, so it recomputes after the filter above; with zero or one row,
    // selection is off and the button uses the single-quote label.
    val canSelect = remember(quotes) { quotes.size > 1 }

    LazyColumn(modifier = modifier.fillMaxWidth()) {
        item(key = "tod_header") {
            TodResultHeader(
                from = state.from.name,
                to = state.to.name,
                passengers = state.passengers,
                onClick = onRecapClick,
            ) {
                // Sits apart from the sheet edge and from the content below.
                TodResultTitle(
                    title = stringResource(R.string.tod_quote_list_search_title),
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                )
            }
        }

        item(key = "quotes_title") {
            TodResultTitle(
                title = stringResource(R.string.tod_quote_list_title),
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        }
        // Rows are keyed by uiKey, which must be unique among shown quotes. When canSelect is
        // false, the row gets an empty lambda instead of onSelectQuote, so taps do nothing. The
        // alternatives link appears only when getAlternativesForTime, run on the full list with
        // this quote's requested time in milliseconds, returns more than one quote.
        items(quotes, key = { it.uiKey }) {
            TodTripItem(
                quote = it,
                onSelectQuote.takeIf { canSelect } ?: {},
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 16.dp),
                showChecked = canSelect,
                zone = state.zone,
                showAlternatives = state.quotes.getAlternativesForTime(it.requestedTime.time).size > 1,
                onShowAlternatives = onShowAlternatives,
            )
        }
        // Stays disabled until at least one quote is selected. It shows its loading state while
        // state.isLoading is true.
        item(key = "book_button") {
            LoadableButton(
                isLoading = state.isLoading,
                onClick = onValidate,
                modifier = Modifier
                    .padding(start = 24.dp, bottom = 16.dp, end = 24.dp)
                    .primaryAction(),
                false,
                enabled = validatedQuotes.isNotEmpty(),
                shape = MaterialTheme.shapes.large,
            ) {
                Text(
                    if (quotes.size > 1) {
                        stringResource(
                            id = R.string.tod_quote_validate_multiple,
                            validatedQuotes.size,
                            numberOfQuotes,
                        )
                    } else {
                        stringResource(id = R.string.tod_quote_validate)
                    },
                )
            }
        }
    }
}

/**
 * With one shown quote, canSelect is false, so the row shows no check mark and the button uses the
 * single-quote label.
 */
@Preview
@Composable
private fun TodResultsSheetPreview() = PreviewInstantTheme {
    // Every callback is empty, so selecting, booking and the alternatives change nothing.
    TodResultsSheet(
        state = TodState.TodBook(
            from = Poi("poi_from", "From", 1.1, 1.2),
            to = Poi("poi_to", "To", 2.1, 2.2),
            passengers = 2,
            quotes = listOf(
                TodTripQuote.BaseQuote(
                    requestedTime = Date(), provider = null, isShown = true, searchId = "", quoteId = "",
                    pickup = Date(), dropOff = Date(), walkBefore = 1L, walkAfter = 1L,
                    pickupLocation = "pickup", dropOffLocation = "dropOff",
                ),
            ),
        ),
        onValidate = {},
        onRecapClick = {},
        onSelectQuote = {},
        onShowAlternatives = {},
    )
}
