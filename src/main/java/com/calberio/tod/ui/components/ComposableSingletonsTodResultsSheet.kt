package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.model.core.data.place.Poi
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.ui.components.results.TodResultTitle
import java.util.Date

internal object `ComposableSingletons$TodResultsSheetKt` {
    /**
     * Header for the search results, with more top and bottom padding than the list title so it
     * sits apart from the sheet edge and the content below.
     */
    internal val `lambda-1` =
        @Composable {
            val searchResultTitle = stringResource(R.string.tod_quote_list_search_title)
            TodResultTitle(
                title = searchResultTitle,
                modifier =
                    Modifier.padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = 16.dp,
                    ),
            )
        }

    /**
     * Runs inside a lazy list item scope, so it can only be emitted as an item of a lazy list.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        TodResultTitle(
            title = stringResource(R.string.tod_quote_list_title),
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }

    internal val `lambda-3` =
        @Composable {
            // Every callback is empty, so booking, updating, dismissing and cancelling change
            // nothing.
            TodResultsSheet(
                todState =
                    TodState.TodBook(
                        from = Poi("poi_from", "From", 1.1, 1.2),
                        to = Poi("poi_to", "To", 2.1, 2.2),
                        errorQuotes = false,
                        passengersCount = 2,
                        quotes =
                            listOf(
                                TodTripQuote.BaseQuote(
                                    createdAt = Date(),
                                    price = null,
                                    isBookable = true,
                                    errorMessage = "",
                                    quoteId = "",
                                    dateFrom = Date(),
                                    dateTo = Date(),
                                    availableSlotNumber = 1L,
                                    pickUpEstimatedDuration = 1L,
                                    pickUpStopId = "pickup",
                                    dropOffStopId = "dropOff",
                                ),
                            ),
                    ),
                onUpdateQuote = {},
                onBook = {},
                onDismiss = {},
                onCancel = {},
            )
        }
}
