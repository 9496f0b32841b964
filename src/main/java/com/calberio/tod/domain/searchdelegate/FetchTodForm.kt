package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodType

/**
 * [TodForm] fetcher
 *
 * @return the current [TodForm] or the [Result.Error] on failure
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.fetchTodForm() = searchTodForm(
    TodType.FLEXIBLE
)
