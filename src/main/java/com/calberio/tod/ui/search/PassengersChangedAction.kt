/*
 * Turns each new passenger count into a PassengersChanged event for the callback.
 */
package com.calberio.tod.ui.search

internal class PassengersChangedAction(private val onEvent: (TodSearchUiEvent) -> Unit): (Int) -> Unit{
    override fun invoke(newCount: Int) {
        onEvent(TodSearchUiEvent.PassengersChanged(newCount))
    }
}
