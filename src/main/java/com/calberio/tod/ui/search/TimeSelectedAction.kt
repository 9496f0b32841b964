package com.calberio.tod.ui.search

import java.util.Date

/**
 * Wraps the picked time into a TimeSelected event and passes it on.
 */
internal class TimeSelectedAction(private val onEvent: (TodSearchUiEvent) -> Unit): (Date) -> Unit{
    override fun invoke(date: Date) {
        onEvent(TodSearchUiEvent.TimeSelected(date))
    }
}
