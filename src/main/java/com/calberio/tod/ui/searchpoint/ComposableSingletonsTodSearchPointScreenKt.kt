package com.calberio.tod.ui.searchpoint

import androidx.compose.runtime.Composable
import com.calberio.model.core.data.place.Poi
import kotlinx.collections.immutable.persistentListOf

/**
 * Generated-style holder for a composable lambda, so each warning these backtick names and unused
 * members would raise is suppressed.
 */
@Suppress("LocalVariableName", "FunctionName", "PropertyName", "EnumEntryName", "RemoveRedundantQualifierName", "unused")
object `ComposableSingletons$TodSearchPointScreenKt` {
  // Sample points shown by the screen preview
  internal val `lambda-1`: @Composable () -> Unit = {
    TodSearchPointScreen(
      persistentListOf(
        Poi("poi_1", "Rue du Tad", 0.0, 0.0),
        Poi("poi_2", "Gare du sud", 1.0, 1.0),
      ),
      onItemSelected = { },
    )
  }
}
