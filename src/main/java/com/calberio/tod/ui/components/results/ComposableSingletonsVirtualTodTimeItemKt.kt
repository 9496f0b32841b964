/*
 * Caches one composable lambda that draws a VirtualTodTimeItem for a single slot, with a click
 * that does nothing.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.`is`.android.sharedextensions.toDateFromIso8601

// Preview content lambda, registered under the key the Compose compiler gives it.
object `ComposableSingletons$VirtualTodTimeItemKt` {
  @JvmField
  var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(1338223066, false, @Composable {
    // The slot runs from 12:30 to 12:55 UTC. If either parse returns null, the !! throws when this
    // body runs.
    VirtualTodTimeItem(
        TodBookableTimesheetItem.TimeItem(
          1,
          "2023-06-01T12:30:00Z".toDateFromIso8601()!!,
          "2023-06-01T12:55:00Z".toDateFromIso8601()!!
        ),
        onClick = {}
    )
  }) as Function2<Composer, Int, Unit>
}
