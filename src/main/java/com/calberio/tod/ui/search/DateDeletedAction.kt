/*
 * Turns each date it receives into a DateDeleted event for the callback.
 */
package com.calberio.tod.ui.search

import java.util.Date

internal class DateDeletedAction(private val onEvent: (TodSearchUiEvent) -> Unit): (Date) -> Unit {
    override fun invoke(date: Date) {
        onEvent(TodSearchUiEvent.DateDeleted(date))
    }
}
