/*
 * Builds a Poi from a search result bundle and selects it in the view model, marking that the
 * selection came from search.
 */
package com.calberio.tod.ui.search

import android.os.Bundle
import com.calberio.model.core.data.place.Poi

internal class SearchPointResultHandler(private val model: TodSearchViewModel) {
    operator fun invoke(bundle: Bundle) {
        val poi = bundle.let {
            Poi(
                bundle.getString("itemId")!!,
                bundle.getString("itemName")!!,
                bundle.getDouble("itemLatitude"),
                bundle.getDouble("itemLongitude")
            )
        }
        model.selectPoi(poi)
        model.selectedPoiFromSearch = true
    }
}
