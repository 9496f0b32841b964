/*
 * Sends a RecapClick event to the callback each time it runs.
 */
package com.calberio.tod.ui.search

internal class RecapClickAction(private val onEvent: (TodSearchUiEvent) -> Unit): () -> Unit{
    override fun invoke() {
        onEvent(TodSearchUiEvent.RecapClick)
    }
}
