/*
 * Forwards a recap click to onEvent as the RecapClick event.
 */
package com.calberio.tod.ui.search

internal class SheetContentRecapClick(
    private val onEvent: (TodSearchUiEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(TodSearchUiEvent.RecapClick)
    }
}
