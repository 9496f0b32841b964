package com.calberio.tod.ui.components.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content lambdas, registered under the keys the Compose compiler gives them.
object `ComposableSingletons$TodResultHeaderKt` {
  /**
   * Empty content. It renders nothing and only holds a slot under its key.
   */
  @JvmField
  var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-2144654847, false, @Composable {
  }) as Function2<Composer, Int, Unit>

  /**
   * The key must stay unique among the lambdas in this object, since the runtime uses it to
   * recognise each one.
   */
  @JvmField
  var lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1281556062, false, @Composable {
    // The count of 2 shows the header with more than one result. The empty callback makes the
    // action a no-op.
    TodResultHeader("From", "To", 2, {})
  }) as Function2<Composer, Int, Unit>
}
