package com.calberio.model.core.data.place

/**
 * A place of the search history (oldPoi) and the same place as the backend now knows it (newPoi).
 */
data class CheckPlacePoi(
    val oldPoi: Poi,
    val newPoi: Poi
)
