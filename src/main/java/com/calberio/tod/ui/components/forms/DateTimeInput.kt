/*
 * Shows one selected date-time as a tappable row and opens a date-time picker to edit it, add
 * another date or delete it. DateTimeInput holds no date state: it decides from allDates,
 * maxDateTimes and multiDatesEnabled which controls appear and hands every change back through its
 * callbacks. Both the edit and add paths go through showDateTimePicker, which limits the picker to
 * days from now on. It also blocks days already used by other entries, through
 * OtherSelectedDatesValidator.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.calberio.tod.ui.components.forms

import kotlinx.collections.immutable.persistentListOf
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.tod.R
import com.`is`.android.sharedextensions.showDateTimePicker
import com.`is`.android.sharedextensions.timeHourMinutes
import com.`is`.android.sharedextensions.utcDayToLocalDay
import com.`is`.android.sharedextensions.weekDayMonth
import com.`is`.android.sharedextensions.withoutTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Draws the row for selectedDate, with an optional delete icon inside it and an add button or an
 * equal-sized spacer after it. Edits call onEditDate with the old and the new date, so the caller
 * can replace the matching entry in its list.
 */
@Composable
fun DateTimeInput(
    selectedDate: Date,
    allDates: ImmutableList<Date>,
    fragmentManager: FragmentManager,
    onAddDate: (Date) -> Unit,
    onDeleteDate: (Date) -> Unit,
    maxDateTimes: Int,
    modifier: Modifier = Modifier,
    multiDatesEnabled: Boolean = true,
    onEditDate: (old: Date, new: Date) -> Unit
) {
    // Read here during composition, because the click lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Needs at least two dates, so the last remaining entry can never be deleted. Example: with
    // one date, showDelete is false and no close icon is drawn.
    val showDelete = remember(allDates) {
        allDates.size > 1 && multiDatesEnabled
    }
    // Example: with maxDateTimes 3 and dates [A, B], the button shows on B's row but not on A's,
    // so only the last row offers adding. If allDates is empty and its size is below maxDateTimes,
    // last() throws NoSuchElementException.
    val showAdd = remember(allDates, selectedDate) {
        allDates.size < maxDateTimes &&
                selectedDate == allDates.last() &&
                multiDatesEnabled
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the date field take all width left over after the fixed 40dp slot on the
        // right.
        Surface(
            onClick = {
                showDateTimePicker(
                    context,
                    fragmentManager,
                    selectedDate,
                    allDates,
                    onDateTimeSelected = {
                        onEditDate(selectedDate, it)
                    }
                )
            },
            modifier = Modifier
                .weight(1f)
                .defaultMinSize(minHeight = 56.dp),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.instantColors.greySurface
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_tad_calendar),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
                // The resource string is filled with the weekday-and-month text and then the
                // hour-and-minute text of selectedDate.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(
                        id = R.string.tod_search_form_datetime_departure,
                        selectedDate.weekDayMonth(),
                        selectedDate.timeHourMinutes()
                    ),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                if (showDelete) {
                    // Remembered so the same interaction source survives recomposition while the
                    // icon stays visible.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Unbounded, so the ripple can spread past the small icon box it belongs to.
                    val indication = ripple(bounded = false)
                    Box(
                        modifier = Modifier.clickable(
                            role = Role.Button,
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = { onDeleteDate(selectedDate) }),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }
        if (showAdd) {
            Button(
                modifier = Modifier.size(40.dp),
                shape = MaterialTheme.shapes.large,
                contentPadding = PaddingValues(0.dp),
                onClick = {
                    showDateTimePicker(
                        context,
                        fragmentManager,
                        selectedDate,
                        allDates,
                        onDateTimeSelected = onAddDate
                    )
                }
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    imageVector = Icons.Default.Add
                )
            }
        } else {
            // place holder, to avoid layout shifting of first item when adding/removing item.
            Spacer(
                modifier = Modifier.size(40.dp)
            )
        }
    }
}

private fun showDateTimePicker(
    context: Context,
    fragmentManager: FragmentManager,
    selectedDate: Date,
    excludedDates: List<Date>,
    onDateTimeSelected: (Date) ->Unit
) {
    // A day must pass both validators to be pickable: DateValidatorPointForward.now() rejects days
    // before now, and OtherSelectedDatesValidator rejects days held by other entries.
    val constraints =
        arrayOf(
            // forward date validator
            DateValidatorPointForward.now(),
            // selected validator
            OtherSelectedDatesValidator(excludedDates, selectedDate)
        )
    // The picker reports a nullable Date. A null result is dropped, so onDateTimeSelected only
    // ever receives a real date.
    context.showDateTimePicker(
        fragmentManager,
        selectedDate,
        constraints.toList(),
        { it?.let(onDateTimeSelected) }
    )
}

/**
 * Days already taken by other entries are disabled, compared by day with the time stripped.
 * selectedDate is left out so its own day stays pickable. Example: with Mon 09:00 and Tue 10:00,
 * editing Mon disables Tue but keeps Mon. When adding, selectedDate is the last date, so its day
 * also stays available. Parcelable with its dates, so the picker's restored state disables the
 * same days.
 */
@Parcelize
internal class OtherSelectedDatesValidator(
    private val excludedDates: List<Date>,
    private val selectedDate: Date
) : CalendarConstraints.DateValidator {
    /**
     * Called by the picker for each day it shows; a false result disables that day.
     */
    override fun isValid(date: Long): Boolean {
        // The picker passes the day as UTC milliseconds at its start: that calendar day is taken
        // at its start in the device's zone. Return true if the date is valid, false if it's not
        val withoutTime = date.utcDayToLocalDay()
        // Date equality compares milliseconds, so an entry is skipped only when it matches
        // selectedDate exactly. Example: two entries both at Mon 09:00, while editing one of them,
        // are both skipped and Monday stays open.
        return excludedDates
            .filterNot { it == selectedDate }
            .map { it.withoutTime() }
            .contains(withoutTime).not()
    }
}

/**
 * Passes 3 positionally as maxDateTimes, so with two dates the add button can appear if
 * selectedDate equals the last list entry.
 */
@Composable
private fun DateTimeInputPreview() {
    PreviewInstantTheme {
        // The two equal dates give the preview a non-empty list.
        DateTimeInput(
            selectedDate = Date(),
            allDates = persistentListOf(Date(), Date()),
            fragmentManager = PreviewFragmentManager,
            onAddDate = {},
            onDeleteDate = {},
            3,
            onEditDate = { _, _ -> },
        )
    }
}
