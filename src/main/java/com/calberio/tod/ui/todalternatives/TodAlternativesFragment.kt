/*
 * Shows a label, then one TodQuoteItem for each alternative quote from TodAlternativesViewModel. A
 * click records the choice for the trip time it was given and pops back. The fragment is created
 * through newInstance, which stores the time and the TOD type in its arguments.
 */
package com.calberio.tod.ui.todalternatives

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.model.maas.data.tod.TodType
import com.calberio.tod.ui.components.results.TodQuoteItem
import com.`is`.android.sharedextensions.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the other quotes found for one requested time; picking one selects it in the search and
 * closes the list.
 */
class TodAlternativesFragment : ComposeFragment() {

    private val viewModel: TodAlternativesViewModel by viewModel()

    @Composable
    override fun SetContent() {
        val quotes = viewModel.quotes.collectAsState().value
        // Read from the arguments set by newInstance; Bundle.getLong gives 0 when the key is
        // absent.
        val time = requireArguments().getLong(ARG_TRIP_TIME)
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { TodAlternativesChooseLabel() }
            // Compose lazy lists need unique keys, so two quotes with the same uiKey would fail;
            // the keys also keep each item's state attached when the list changes.
            items(quotes, key = { it.uiKey }) { quote ->
                TodQuoteItem(
                    quote = quote,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        viewModel.selectAlternative(it.quoteId, time)
                        findNavController().popBack()
                    }
                )
            }
        }
    }

    companion object {
        private const val ARG_TRIP_TIME = "arg-trip-time"

        /**
         * The TOD type goes under arg_tod_search_type, the same key TodSearchLineFragment reads.
         */
        fun newInstance(time: Long, todType: TodType) = TodAlternativesFragment().apply {
            arguments = bundleOf(ARG_TRIP_TIME to time, "arg_tod_search_type" to todType)
        }
    }
}
