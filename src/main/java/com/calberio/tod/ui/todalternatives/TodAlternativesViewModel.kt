/*
 * Loads trip alternatives from the delegate once, at creation, for the trip time in saved state,
 * and exposes only base quotes as a state flow.
 */
package com.calberio.tod.ui.todalternatives

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TodAlternativesViewModel(
    val handle: SavedStateHandle,
    todSearchDelegate: TodSearchDelegate
) : ViewModel(), TodSearchDelegate by todSearchDelegate {

    /**
     * Null when the arg-trip-time argument is absent, which leaves quotes empty.
     */
    private val time: Long? = handle.get<Long>("arg-trip-time")

    val quotes: MutableStateFlow<List<TodTripQuote.BaseQuote>> = MutableStateFlow(emptyList())

    init {
        quotes.update {
            if (time != null) {
                // A null result becomes an empty list, and quotes that are not BaseQuote are
                // dropped.
                getAlternatives(time).orEmpty()
                    .filterIsInstance<TodTripQuote.BaseQuote>()
            } else {
                emptyList()
            }
        }
    }
}
