/*
 * Sends a numbered quote element to the composable for its concrete kind and passes the same
 * modifier through.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calberio.maas.quote.ui.QuoteElement

@Composable
fun QuoteUINumberedItem(item: QuoteElement.Numbered, modifier: Modifier = Modifier) {
    // Any other Numbered subtype reaches the else branch and draws nothing.
    when (item) {
        is QuoteElement.Distance -> Distance(distance = item, modifier)
        is QuoteElement.Battery -> Battery(battery = item, modifier)
        is QuoteElement.Time -> Time(time = item, modifier)
        else -> {}
    }
}
