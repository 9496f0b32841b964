/*
 * Looks up a favorite name for a picked POI through the view model's use case, then passes the POI
 * to the view model under that name, or under its own name if none is found.
 */
package com.calberio.homearoundme.ui.widgets

import com.calberio.core.utilities.option.orNull
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Poi

internal suspend fun HomeWidgetsFragment.searchForPoi(poi: Poi) {
    val poiWithResolvedNameResult = viewModel.getFavoriteNameUseCase(
        requireActivity(),
        poi.name,
        poi.address,
        poi.city,
        poi.postalCode
    )

    var poiWithResolvedName = poi

    // On any result other than success, the pick is dropped and onPoiFromSearchPicked is not
    // called.
    if (poiWithResolvedNameResult is Result.Success) {
        // use the favorite name if available, else keep the original name.
        poiWithResolvedNameResult.data.orNull()?.let { favName ->
            poiWithResolvedName = poiWithResolvedName.copy(name = favName)
        }
        viewModel.onPoiFromSearchPicked(poiWithResolvedName)
    }
}
