package com.calberio.tod.ui.components.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content lambda, registered under the key the Compose compiler gives it.
object `ComposableSingletons$TodResultTitleKt` {
  /**
   * The key ties this preview lambda to its slot in the runtime. It must stay unique within the
   * object.
   */
  @JvmField
  var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(27886810, false, @Composable {
    // A fixed literal stands in for a title string resource, so this preview needs no string
    // lookup.
    TodResultTitle("Your search")
  }) as Function2<Composer, Int, Unit>
}
