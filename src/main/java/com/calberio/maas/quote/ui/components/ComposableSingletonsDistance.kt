/*
 * Holds one shared composable lambda that draws the core module's ic_battery_black_24dp drawable,
 * tinted with the design module's battery_green_level color resource.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsDistance {
  /**
   * The String parameter is ignored here as well, and the null contentDescription leaves the icon
   * without an accessibility label.
   */
  @JvmField
  val lambda1: @Composable (String) -> Unit = 
      composableLambdaInstance(1857779094, false) @Composable { it: String ->
    Icon(painter = painterResource(com.calberio.core.R.drawable.ic_battery_black_24dp), contentDescription = null,
        tint = colorResource(com.calberio.design.R.color.battery_green_level))
  } as @Composable (String) -> Unit
}
