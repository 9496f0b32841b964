/*
 * Forwards a chosen timesheet index and time to onEvent as a BookableTimesheetTimeSelected event.
 */
package com.calberio.tod.ui.search

import java.util.Date

internal class SheetContentTimeSelected(
    private val onEvent: (TodSearchUiEvent) -> Unit,
) : Function2<Int, Date, Unit> {
    override fun invoke(index: Int, time: Date) {
        onEvent(TodSearchUiEvent.BookableTimesheetTimeSelected(index, time))
    }
}
