/*
 * Forwards a chosen quote to the onEvent callback, wrapped as a QuoteSelected UI event.
 */
package com.calberio.tod.ui.search

import com.calberio.tod.data.TodTripQuote

internal class SheetContentQuoteSelected(
    private val onEvent: (TodSearchUiEvent) -> Unit,
) : Function1<TodTripQuote.BaseQuote, Unit> {
    override fun invoke(quote: TodTripQuote.BaseQuote) {
        onEvent(TodSearchUiEvent.QuoteSelected(quote))
    }
}
