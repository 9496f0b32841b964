/*
 * Shows the line search for a TOD type and hands over to TodSearchFragment once a line is known,
 * either chosen on the screen or found as the only one.
 */
package com.calberio.tod.ui.searchline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.tod.ui.search.TodSearchFragment
import com.`is`.android.sharedextensions.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds the on-demand line (zone) of a TOD type, then opens its search in its place.
 */
class TodSearchLineFragment : ComposeFragment(modeToolbarTitle = com.calberio.core.R.string.mode_tod) {

    private val viewModel: TodSearchLineViewModel by viewModel()

    @Composable
    override fun SetContent() {
        // A SuccessUniqueLine state starts navigation in a LaunchedEffect keyed on that state, so
        // it runs once per new success rather than on every recomposition.
        val state by viewModel.searchState.collectAsState()
        // Replaces this fragment, passing the TOD type argument on unchanged and the chosen line
        // id as the search zone.
        val navigateToTodSearch: (String) -> Unit = { lineId ->
            findNavController().replace(TodSearchFragment(), bundleOf(ARG_TYPE to requireArguments()[ARG_TYPE], "arg_tod_search_zone" to lineId))
        }
        (state as? TodSearchLineState.SuccessUniqueLine)?.let { success ->
            LaunchedEffect(success) { navigateToTodSearch(success.line.id) }
        }
        TodSearchLineScreen(state, navigateToTodSearch)
    }

    private companion object {
        const val ARG_TYPE = "arg_tod_search_type"
    }
}
