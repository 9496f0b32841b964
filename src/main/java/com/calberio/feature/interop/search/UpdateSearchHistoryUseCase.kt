/*
 * Takes every checked place in one call; an empty list leaves nothing to replace.
 */
package com.calberio.feature.interop.search

import com.calberio.model.core.data.place.CheckPlacePoi

/**
 * Replaces, in the search history, each old place by the up-to-date place it was checked against.
 */
interface UpdateSearchHistoryUseCase {
    suspend operator fun invoke(newPoi: List<CheckPlacePoi>)
}
