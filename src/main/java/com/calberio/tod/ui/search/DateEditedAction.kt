/*
 * Turns a previous and new date pair into one DateEdited event, keeping that order.
 */
package com.calberio.tod.ui.search

import java.util.Date

internal class DateEditedAction(private val onEvent: (TodSearchUiEvent) -> Unit): (Date, Date) -> Unit {
    override fun invoke(previousDate: Date, newDate: Date) {
        onEvent(TodSearchUiEvent.DateEdited(previousDate, newDate))
    }
}
