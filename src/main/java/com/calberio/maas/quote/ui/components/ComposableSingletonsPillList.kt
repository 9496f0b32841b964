/*
 * Holds one shared composable lambda that renders PillList with a fixed QuoteElement.PillList of
 * five text pills.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.calberio.maas.quote.ui.QuoteElement

internal object ComposableSingletonsPillList {
  @JvmField
  val lambda1: @Composable () -> Unit = 
      composableLambdaInstance(-1673130351, false) @Composable {
    // The five pills are passed in this order, and each is built from a single string.
    PillList(list = QuoteElement.PillList(pills = listOf(
        QuoteElement.Pill("Citadine"),
        QuoteElement.Pill("Electric"),
        QuoteElement.Pill("DD-935-EA"),
        QuoteElement.Pill("Borne 14295"),
        QuoteElement.Pill("Franche-Comté")
    )))
  } as @Composable () -> Unit
}
