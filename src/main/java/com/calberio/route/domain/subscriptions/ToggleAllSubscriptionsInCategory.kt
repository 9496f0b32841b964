/*
 * Fetches the transit pass tree, finds the first category matching both name and level by
 * depth-first search, and calls the toggler with each of its pass ids and the target state.
 */
package com.calberio.route.domain.subscriptions

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.feature.interop.route.subscriptions.FetchTransitPasses
import com.calberio.model.route.transitpass.TransitPassSet
import com.calberio.sdk.data.commons.NoDataException
import kotlinx.coroutines.flow.first

/**
 * Set the state of all elements of a particular category.
 */
class ToggleAllSubscriptionsInCategory(
  private val fetchTransitPasses: FetchTransitPasses,
  private val toggle: ToggleSubscriptionState,
) {

  suspend operator fun invoke(
    categoryName: String, categoryLevel: Int, targetState: Boolean,
  ): Result<Unit> {
    val passSet = fetchTransitPasses().first().dataOrNull()?.getOrNull()
      ?: return Result.Error(NoDataException("Could not fetch transit passes"))

    // The msp tree is searched first; publicTransit is searched only when msp is null or holds no
    // match.
    val toggledSetOfPasses = passSet.msp?.let { msp -> dfsForName(msp, categoryName, categoryLevel) }
      ?: passSet.publicTransit?.let { publicTransit -> dfsForName(publicTransit, categoryName, categoryLevel) }
      ?: return Result.Error(NoDataException("Could not find the queried transit pass"))

    toggledSetOfPasses.items.forEach { pass -> toggle(pass.id, targetState) }

    return Result.Success(Unit)
  }

  private fun isSearchedCategory(
    set: TransitPassSet,
    name: String,
    level: Int,
  ) = set.name == name &&
    set.level == level

  private fun dfsForName(
    set: TransitPassSet,
    name: String,
    level: Int,
  ): TransitPassSet? {
    if (isSearchedCategory(set, name, level)) return set

    // The node itself wins before its children; mapNotNull still recurses into every child after a
    // match, and only the first non-null result in child order is kept.
    return set.categories.mapNotNull { categorySet ->
      dfsForName(categorySet, name, level)
    }.firstOrNull()
  }
}
