/*
 * Turns the fragment's view model closeFavoritesAdded call into a plain no-argument function
 * value.
 */
package com.calberio.homearoundme.ui.widgets

internal class CloseFavoritesAddedAction(
    private val fragment: HomeWidgetsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.closeFavoritesAdded()
    }
}
