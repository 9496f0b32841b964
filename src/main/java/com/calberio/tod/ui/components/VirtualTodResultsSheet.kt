/*
 * Renders the booking results for a TodState.TodBook as one scrolling list: a header that sums up
 * origin, destination and passenger count, one row per bookable timesheet entry, and a booking
 * button at the bottom. The composable keeps no state of its own besides a remembered list of
 * selected times. Header clicks go to onRecapClick, time clicks are passed unchanged to each row
 * as onTimeClick, and the button calls onValidate. Selections show up only when the caller
 * supplies a new state.
 */
package com.calberio.tod.ui.components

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
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.components.results.MOCK_ITEM_RESULT_ITEM
import com.calberio.tod.ui.components.results.TodResultHeader
import com.calberio.tod.ui.components.results.VirtualTodBookableTimesheetItem

import java.util.Date

@Composable
fun VirtualTodResultsSheet(
    state: TodState.TodBook,
    onValidate: () -> Unit,
    onRecapClick: () -> Unit,
    onSelectItem: (itemIndex: Int, timeDepart: Date?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Times currently selected across all timesheet items; booking is only enabled when some exist
    val validatedTimes = remember(state.bookableTimesheet) {
        // The list is recomputed only when bookableTimesheet differs from its last value. For
        // example, entries whose times are [selected, unselected] and [unselected] flatten to a
        // single selected time, which is enough to enable the button.
        state.bookableTimesheet.flatMap {
            it.times.filter { time -> time.isSelected }
        }
    }

    // Header, rows and button share one LazyColumn, so the button scrolls with the results rather
    // than staying pinned.
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // Fixed string keys keep the header and button items stable while the row items around
        // them change.
        item(key = "tod_header") {
            TodResultHeader(
                from = state.from.name,
                to = state.to.name,
                passengers = state.passengers,
                onClick = onRecapClick,
                content = {
                    Text(
                        text = stringResource(id = R.string.book_tod_results_header),
                        style = MaterialTheme.typography.subtitle1
                    )
                },
            )
        }
        // Compose requires item keys to be unique within a LazyColumn, so two entries with the
        // same departureAt would fail at runtime.
        items(
            items = state.bookableTimesheet,
            key = { item -> item.departureAt }
        ) { result ->
            VirtualTodBookableTimesheetItem(
                item = result,
                onTimeClick = onSelectItem
            )
        }
        item(key = "book_button") {
            // The button is disabled until at least one time is selected, and its loading display
            // follows state.isLoading.
            LoadableButton(
                isLoading = state.isLoading,
                onClick = onValidate,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
                    .primaryAction(),
                false,
                enabled = validatedTimes.isNotEmpty(),
                text = {
                    Text(
                        text = stringResource(id = R.string.book_tod_validate_results),
                        style = MaterialTheme.typography.button
                    )
                },
                shape = MaterialTheme.shapes.large,
            )
        }
    }
}

@Preview
@Composable
private fun VirtualTodResultsSheetPreview() {
    PreviewInstantTheme {
        // The preview uses one mock entry, two fixed places, one passenger and no-op callbacks, so
        // nothing in it reacts to clicks.
        VirtualTodResultsSheet(
            modifier = Modifier.fillMaxWidth(),
            state = TodState.TodBook(
                isLoading = false,
                bookableTimesheet = listOf(MOCK_ITEM_RESULT_ITEM),
                from = Poi(name = "Gare de Saint-Lazare", address = "Cour de Rome", latLng = LatLng(48.8763, 2.3254)),
                to = Poi(name = "Musée Pompidou", address = "Rue Beaubourg", latLng = LatLng(48.8606, 2.3522)),
                passengers = 1
            ),
            onValidate = {},
            onRecapClick = {},
            onSelectItem = { _, _ -> }
        )
    }
}
