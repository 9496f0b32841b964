/*
 * Keeps two cached composable lambdas: one is a RowScope body that draws the bold localized text
 * from R.string.tod_alternatives_see, and the other draws a TodTripItem from a literal quote with
 * the check mark off and both callbacks doing nothing.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.calberio.tod.R
import com.calberio.tod.data.TodTripQuote
import java.util.Date

// Button content and preview lambdas, registered under the keys the Compose compiler gives them.
object `ComposableSingletons$TodTripItemKt` {
  /**
   * Takes a RowScope as its first parameter so it can be passed as row content, such as the body
   * of a button, but it never uses that scope.
   */
  @JvmField
  var lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1297604324, false,
    @Composable { _: RowScope ->
      Text(
          text = stringResource(R.string.tod_alternatives_see),
          fontWeight = FontWeight.Bold
        )
    }
  ) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  var lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -2043510778, false,
    @Composable {
        TodTripItem(
          quote = TodTripQuote.BaseQuote(Date(), null, true, false, "", "", Date(), Date(), 1L, 1L, "pickup", "dropOff"),
          onSelectQuote = {},
          showChecked = false,
          onShowAlternatives = {},
        )
      }
  ) as Function2<Composer, Int, Unit>
}
