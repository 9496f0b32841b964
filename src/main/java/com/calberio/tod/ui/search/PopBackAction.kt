/*
 * Action that calls popBack on the fragment's navigation controller when invoked.
 */
package com.calberio.tod.ui.search

internal class PopBackAction(
    private val fragment: TodSearchFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBack()
    }
}
