/*
 * Caches two composable lambdas that draw a VirtualTodBookableTimesheetItem, one with two time
 * slots and one with an empty slot list, so both the filled and the empty layout can be previewed.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.`is`.android.sharedextensions.toDateFromIso8601
import java.util.Date

// Preview content lambdas, registered under the keys the Compose compiler gives them.
object `ComposableSingletons$VirtualTodBookableTimesheetItemKt` {
  @JvmField
  var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-13799424, false, @Composable {
    // The current time is read once and passed as the first constructor argument, while the slot
    // times below are fixed instants.
    val now = Date()
    // The slots are numbered 1 and 2, and each spans 25 minutes: 12:30 to 12:55 and 13:30 to 13:55
    // UTC. If toDateFromIso8601 returns null, the !! throws.
    VirtualTodBookableTimesheetItem(
      TodBookableTimesheetItem(
          now,
          listOf(
            TodBookableTimesheetItem.TimeItem(
              1,
              "2023-06-01T12:30:00Z".toDateFromIso8601()!!,
              "2023-06-01T12:55:00Z".toDateFromIso8601()!!
            ),
            TodBookableTimesheetItem.TimeItem(
              2,
              "2023-06-01T13:30:00Z".toDateFromIso8601()!!,
              "2023-06-01T13:55:00Z".toDateFromIso8601()!!
            )
          )
        ),
        onTimeClick = { _, _ -> }
    )
  }) as Function2<Composer, Int, Unit>

  /**
   * Passes listOf(), so the item is drawn with no slots at all.
   */
  @JvmField
  var lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(215424669, false, @Composable {
    VirtualTodBookableTimesheetItem(
        TodBookableTimesheetItem(
          Date(),
          listOf()
        ),
        onTimeClick = { _, _ -> }
    )
  }) as Function2<Composer, Int, Unit>
}
