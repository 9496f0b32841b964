/*
 * Turns each date it receives into a DateAdded event for the callback.
 */
package com.calberio.tod.ui.search

import java.util.Date

internal class DateAddedAction(private val onEvent: (TodSearchUiEvent) -> Unit): (Date) -> Unit {
    override fun invoke(date: Date) {
        onEvent(TodSearchUiEvent.DateAdded(date))
    }
}
