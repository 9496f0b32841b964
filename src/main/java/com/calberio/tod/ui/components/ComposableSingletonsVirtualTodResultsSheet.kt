/*
 * Holds three ready-made composable lambdas built only from fixed sample data. The first shows the
 * search result title with padding, the second puts the validate label into a row-scoped slot, and
 * the third renders VirtualTodResultsSheet for a TodBook state. None takes input or shares state,
 * and each reads strings through stringResource, so it can only run inside a composition.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.components.results.TodResultTitle
import java.util.Date

internal object `ComposableSingletons$VirtualTodResultsSheetKt` {
    internal val `lambda-1` =
        @Composable {
            val searchResultTitle = stringResource(R.string.tod_quote_list_search_title)
            // Top padding (24.dp) is larger than bottom padding (16.dp), so the title sits closer
            // to the content below than to the edge above.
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
     * The RowScope receiver lets this lambda be passed wherever a row-content slot is expected.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.tod_quote_validate))
    }

    internal val `lambda-3` =
        @Composable {
            // Sample state has two places with distinct coordinates, no quote error, two
            // passengers and one day holding two time slots. Every date is created at composition
            // time, so each recomposition builds new values, and all callbacks ignore their
            // arguments, so booking or selecting changes nothing.
            VirtualTodResultsSheet(
                todState =
                    TodState.TodBook(
                        from = Poi("poi_from", "From", 1.1, 1.2),
                        to = Poi("poi_to", "To", 2.1, 2.2),
                        errorQuotes = false,
                        passengersCount = 2,
                        bookableTimeSheetItems =
                            listOf(
                                TodBookableTimesheetItem(
                                    date = Date(),
                                    bookableTimes =
                                        listOf(
                                            TodBookableTimesheetItem.TimeItem(
                                                id = 1,
                                                depart = Date(),
                                                arrive = Date(),
                                            ),
                                            TodBookableTimesheetItem.TimeItem(
                                                id = 2,
                                                depart = Date(),
                                                arrive = Date(),
                                            ),
                                        ),
                                ),
                            ),
                    ),
                onBook = {},
                onDismiss = {},
                onSelectVirtualTimeSheetBookable = { _, _ -> },
            )
        }
}
