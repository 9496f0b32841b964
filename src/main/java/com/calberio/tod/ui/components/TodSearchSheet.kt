/*
 * Renders the on-demand transport search form as one scrolling column: a route header, rows for
 * the chosen dates, an hour and passenger row, and a submit button. Which inputs appear depends on
 * the nullable limits in TodForm: maxDateTimes gives combined date-time rows, maxDates gives
 * date-only rows plus a separate hour picker, and maxPassengers gives the passenger selector.
 * Values are read from TodState.TodSearch and every edit leaves through a callback, so the
 * composable keeps no state of its own.
 */
package com.calberio.tod.ui.components

import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.CalendarType
import kotlinx.collections.immutable.persistentListOf
import com.calberio.tod.ui.components.forms.PreviewFragmentManager
import com.calberio.model.core.data.place.Poi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager

import com.calberio.design.compose.common.ArrivalDepartureItem
import com.calberio.design.compose.common.LoadableButton
import com.calberio.design.compose.util.primaryAction
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.components.forms.DateInput
import com.calberio.tod.ui.components.forms.DateTimeInput
import com.calberio.tod.ui.components.forms.HourInput
import com.calberio.tod.ui.components.forms.PassengerCountSelector

import java.util.Date

/**
 * Stateless: each TodForm limit is checked on its own, and the caller must apply the callbacks to
 * a new TodSearch for the screen to change.
 */
@Composable
fun TodSearchSheet(
    state: TodState.TodSearch,
    form: TodForm,
    fragmentManager: FragmentManager,
    onEditDate: (Date, Date) -> Unit,
    onAddDate: (Date) -> Unit,
    onDeleteDate: (Date) -> Unit,
    onTimeSelected: (Date) -> Unit,
    onPassengersChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onValidate: () -> Unit,
) {
    // Static items use fixed string keys and date rows use the Date itself, so Compose can keep
    // each row's state when dates are added or removed.
    LazyColumn(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),

        ) {

        // The header shows only the names of the origin and destination places, both in bold
        // secondary colour.
        item(key = "arrival-departure") {
            ArrivalDepartureItem(
                departure = state.from.name,
                arrival = state.to.name,
                modifier = Modifier.padding(vertical = 16.dp),
                arrivalDepartureColor = MaterialTheme.colors.secondary,
                arrivalDepartureSpaceWidth = 16.dp,
                arrivalStyle = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
                departureStyle = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
            )
        }
        // Keying by date means state.dates must not hold two equal Date values, as LazyColumn
        // needs unique keys. With a limit of 1, multiDatesEnabled is false and a single date is
        // edited. With a limit of 2, more dates can be added up to that count.
        form.maxDateTimes?.let { maxDates ->
            items(
                items = state.dates,
                key = { date -> date }) { date ->
                DateTimeInput(
                    selectedDate = date,
                    allDates = state.dates,
                    fragmentManager = fragmentManager,
                    onAddDate = onAddDate,
                    onDeleteDate = onDeleteDate,
                    maxDateTimes = maxDates,
                    multiDatesEnabled = maxDates > 1,
                    onEditDate = onEditDate
                )
            }
        }
        // Same layout as the block above, with date-only pickers. The time of day comes from the
        // HourInput in the row below.
        form.maxDates?.let { maxDates ->
            items(
                items = state.dates,
                key = { date -> date }) { date ->
                DateInput(
                    selectedDate = date,
                    allDates = state.dates,
                    fragmentManager = fragmentManager,
                    onAddDate = onAddDate,
                    onDeleteDate = onDeleteDate,
                    maxDates = maxDates,
                    multiDatesEnabled = maxDates > 1,
                    onEditDate = onEditDate
                )
            }
        }

        item(key = "passenger_input") {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // HourInput reads state.dates.first(), which throws NoSuchElementException on an
                // empty list. So whenever maxDates is set, at least one date must be present.
                if (form.maxDates != null) {
                    HourInput(
                        fragmentManager = fragmentManager,
                        time = state.dates.first(),
                        modifier = Modifier.weight(0.5f),
                        onDateSelected = onTimeSelected
                    )
                }
                // The passenger selector is capped at the form's maxPassengers.
                form.maxPassengers?.let {
                    PassengerCountSelector(
                        passengers = state.passengers,
                        max = it,
                        modifier = Modifier.fillMaxWidth(0.5f),
                        onQuantityUpdate = onPassengersChanged
                    )
                }
            }
        }

        item(key = "validation_button") {
            LoadableButton(
                isLoading = state.isLoading,
                onClick = onValidate,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .primaryAction(),
                false,
                enabled = state.dates.firstOrNull() != null,
                shape = MaterialTheme.shapes.large,
            ) {
                // The label is kept to one line and cut off rather than wrapped.
                Text(
                    text = stringResource(id = R.string.tod_search),
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                )
            }
        }
    }
}

// Dates and a passenger count, with every callback empty.
@Preview
@Composable
private fun TodSearchSheetPreview() = TodSearchSheetSample(TodForm(maxDates = 2, maxPassengers = 2))

// Same state, but dates with their times and at most three passengers.
@Preview
@Composable
private fun TodSearchSheetDatesTimePreview() = TodSearchSheetSample(TodForm(maxDateTimes = 2, maxPassengers = 3))

/**
 * Wraps the sheet in the preview theme with a preview FragmentManager and no-op callbacks, so only
 * the form limits vary between previews.
 */
@Composable
private fun TodSearchSheetSample(form: TodForm) {
    PreviewInstantTheme {
        TodSearchSheet(PREVIEW_SEARCH, form, PreviewFragmentManager, { _, _ -> }, {}, {}, {}, {}, onValidate = {})
    }
}

/**
 * Two dates an hour apart, now and now plus one hour, so the date rows, the hour picker's first
 * date and the enabled button all have data.
 */
private val PREVIEW_SEARCH = TodState.TodSearch(
    from = Poi("from", "from", 40.2, 40.2),
    to = Poi("to", "to", 40.4, 40.4),
    dates = persistentListOf(Date(), Date().add(CalendarType.HOUR, 1)),
)
