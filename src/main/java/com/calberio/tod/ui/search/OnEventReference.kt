/*
 * Lets the view model's onEvent be passed around as a plain event callback.
 */
package com.calberio.tod.ui.search

internal class OnEventReference(private val viewModel: TodSearchViewModel): (TodSearchUiEvent) -> Unit {
    override fun invoke(event: TodSearchUiEvent) {
        viewModel.onEvent(event)
    }
}
