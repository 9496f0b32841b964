/*
 * Shows a platform date dialog that opens on the given day or on the current one, limited to the
 * optional bounds, and passes the picked day to the callback as a new Calendar. The dialog is
 * already showing when it is returned.
 */
package com.calberio.core.util.date

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * Asks the user for a day, from [selected] (today by default), between [minDate] and [maxDate]
 * when given; [onDateSelected] gets the chosen day at midnight.
 */
fun datePicker(
    context: Context,
    minDate: Date? = null,
    maxDate: Date? = null,
    selected: Date? = null,
    onDateSelected: (Calendar) -> Unit,
): DatePickerDialog {
    val start = Calendar.getInstance().apply { selected?.let { time = it } }
    return DatePickerDialog(
        context,
        { _, year, month, day ->
            onDateSelected(Calendar.getInstance().apply {
                // clear() empties every field, so set(year, month, day) leaves hours to
                // milliseconds at zero; month is 0-based in both DatePicker and Calendar.
                clear()
                set(year, month, day)
            })
        },
        start.get(Calendar.YEAR),
        start.get(Calendar.MONTH),
        start.get(Calendar.DAY_OF_MONTH),
    ).apply {
        minDate?.let { datePicker.minDate = it.time }
        maxDate?.let { datePicker.maxDate = it.time }
        show()
    }
}
