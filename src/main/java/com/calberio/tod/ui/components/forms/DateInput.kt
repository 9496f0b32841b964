/*
 * Draws one row of a multi-date form and lets the user change or add a day through a Material date
 * picker. DateInput uses allDates, selectedDate and maxDates to decide whether the row shows a
 * remove icon and whether an add button follows it. Tapping the row and tapping the add button
 * both open showDatePicker, which turns off days before today and every day already in allDates.
 * The chosen day goes back through onEditDate or onAddDate. The caller holds the list and must
 * pass the updated allDates and selectedDate back in.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.calberio.tod.ui.components.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.tod.R
import com.`is`.android.sharedextensions.withoutTime
import com.`is`.android.sharedextensions.utcDayToLocalDay
import com.`is`.android.sharedextensions.weekDayMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.Parcelize
import java.util.Date

@Composable
fun DateInput(
    selectedDate: Date,
    allDates: ImmutableList<Date>,
    fragmentManager: FragmentManager,
    onAddDate: (Date) -> Unit,
    onDeleteDate: (Date) -> Unit,
    maxDates: Int,
    modifier: Modifier = Modifier,
    multiDatesEnabled: Boolean = true,
    onEditDate: (oldDate: Date, newDate: Date) -> Unit
) {
    // Removing is offered only while at least two dates exist, so the last remaining date can
    // never be deleted from this row.
    val showDelete = remember(allDates) { allDates.size > 1 && multiDatesEnabled }
    // The add button appears only on the row whose date equals the list's final entry, and only
    // below the limit. With maxDates 3 and allDates [a, b], the row for b shows it and the row for
    // a does not. Date equality compares exact milliseconds.
    val showAdd = remember(allDates, selectedDate) { allDates.size < maxDates && selectedDate == allDates.last() && multiDatesEnabled }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Surface(
            modifier = Modifier
                .weight(1f)
                .defaultMinSize(minHeight = 56.dp),
            onClick = { showDatePicker(fragmentManager, { date -> onEditDate(selectedDate, date) }, allDates) },
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.instantColors.greySurface
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = R.drawable.ic_tad_calendar),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = selectedDate.weekDayMonth(),
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Bold
                )
                if (showDelete) {
                    // The close icon has its own clickable with an unbounded ripple. A tap on it
                    // deletes the date instead of opening the picker through the surrounding
                    // Surface.
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            role = Role.Button,
                        ) {
                            onDeleteDate(selectedDate)
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }
        if (showAdd) {
            Button(
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier.size(40.dp),
                onClick = { showDatePicker(fragmentManager, onAddDate, allDates) },
                shape = MaterialTheme.shapes.large
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_tad_plus), contentDescription = null,)
            }
        } else {
            // This spacer matches the 40dp button, so date rows with and without an add button
            // line up at the same width.
            Spacer(modifier = Modifier.size(40.dp))
        }
    }
}

private fun showDatePicker(
    fragmentManager: FragmentManager,
    onDateSelected: (Date) -> Unit,
    excludedDates: List<Date>
) {
    // Rejects days that are already part of the selection
    val alreadySelectedDates = AlreadySelectedDatesValidator(excludedDates)
    // Accepts the start of the current day and later, so today stays selectable while earlier days
    // are disabled.
    val minDate = DateValidatorPointForward.now()

    // allOf accepts a day only when both validators accept it: it must not be in the past and not
    // already chosen.
    val compositeDateValidator = CompositeDateValidator.allOf(
        listOf(
            minDate, alreadySelectedDates
        )
    )

    val constraints = CalendarConstraints.Builder().setValidator(compositeDateValidator).build()
    val datePicker = MaterialDatePicker
        .Builder
        .datePicker()
        .setCalendarConstraints(constraints)
        .build()

    // The listener is attached after show. This works because the positive button can only be
    // pressed after the dialog appears.
    datePicker.show(fragmentManager, datePicker.toString())
    datePicker.addOnPositiveButtonClickListener { dateInMillis ->
        onDateSelected(
            // The picker reports the chosen day as UTC milliseconds at the start of that day; the
            // same calendar day is passed on, at its start in the device's time zone.
            dateInMillis.utcDayToLocalDay()
        )
    }
}

/**
 * Rejects the days of [excludedDates]. The list is the caller's full selection, so editing a row
 * cannot pick that row's current day again either. Parcelable with its dates, so the picker's
 * restored state blocks the same days.
 */
@Parcelize
internal class AlreadySelectedDatesValidator(private val excludedDates: List<Date>) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        // Both the candidate day and each excluded date are brought to a time-free form before
        // comparing. This way a stored date's time of day cannot hide a match.
        val dateWithoutTime = date.utcDayToLocalDay()
        // The excluded list is normalised again on each call. The picker calls isValid for every
        // day it draws.
        val excludedDatesWithoutTime = excludedDates.map { it.withoutTime() }
        return !excludedDatesWithoutTime.contains(dateWithoutTime)
    }
}

@Composable
private fun DateInputPreview() {
    PreviewInstantTheme {
        // The preview keeps the list and the selection in local state, so the callbacks below can
        // drive recomposition as a real caller would.
        var allDates by remember { mutableStateOf<ImmutableList<Date>>(persistentListOf()) }
        var selectedDate by remember { mutableStateOf(Date()) }
        DateInput(
            selectedDate = selectedDate,
            allDates = allDates,
            fragmentManager = PreviewFragmentManager,
            onAddDate = { newDate ->
                allDates = (allDates + newDate).toImmutableList()
                selectedDate = newDate
            },
            onDeleteDate = { dateToDelete ->
                allDates = allDates.filterNot { date -> date == dateToDelete }.toImmutableList()
                selectedDate = allDates.last()
            },
            onEditDate = { _, newDate-> selectedDate = newDate },
            maxDates = Integer.MAX_VALUE,
            modifier = Modifier.padding(16.dp)
        )
    }
}
