/*
 * Holds one shared composable lambda that draws the design module's ic_baseline_today_24 drawable
 * as an icon tinted with the theme's primary color, with no content description.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsDateRange {
  @JvmField
  val lambda1: @Composable (String) -> Unit = 
      composableLambdaInstance(-1234991153, false) @Composable { it: String ->
    Icon(painter = painterResource(com.calberio.design.R.drawable.ic_baseline_today_24), contentDescription = null,
        tint = MaterialTheme.colors.primary)
  } as @Composable (String) -> Unit
}
