/*
 * Runs the view model's onSearchPoi with the fragment's context and navigation controller.
 */
package com.calberio.tod.ui.search

internal class SearchPoiAction(private val fragment: TodSearchFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSearchPoi(fragment.requireContext(), fragment.findNavController())
    }
}
