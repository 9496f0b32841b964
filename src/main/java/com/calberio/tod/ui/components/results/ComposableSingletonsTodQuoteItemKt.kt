/*
 * Caches one composable lambda that draws a TodQuoteItem from a hand-built quote, with the check
 * mark off and a click that does nothing.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calberio.tod.data.TodTripQuote
import java.util.Date

// Preview content lambdas, registered under the keys the Compose compiler gives them.
object `ComposableSingletons$TodQuoteItemKt` {
  @JvmField
  var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1127416038, false, @Composable {
    // The Date() arguments read the clock each time this body runs, so the times shown follow the
    // current moment.
    TodQuoteItem(
        TodTripQuote.BaseQuote(Date(), null, true, false, "", "", Date(), Date(), 1L, 1L, "pickup", "dropOff"),
        showChecked = false, onClick = {}
    )
  }) as Function2<Composer, Int, Unit>
}
