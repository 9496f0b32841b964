package com.calberio.search.domain

import com.calberio.feature.interop.search.UpdateSearchHistoryUseCase
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.CheckPlacePoi
import com.calberio.model.search.data.toSearchPlace
import com.calberio.repository.searchplace.data.PlaceRepository

class UpdateLocalPlaceUseCase(
    private val placeRepository: PlaceRepository,
    private val appNetworkManager: AppNetworkManager
) : UpdateSearchHistoryUseCase {

    /**
     * Each pair is handled on its own, so one failing pair does not stop the rest of the list.
     */
    override suspend operator fun invoke(newPoi: List<CheckPlacePoi>) {
        newPoi.forEach {
            try {
                val searchPlace = it.newPoi.toSearchPlace(appNetworkManager.network.brands)
                // Same id means addItem overwrites the stored entry in place.
                if (it.oldPoi.id == it.newPoi.id) {
                    //same place, we will update it
                    Timber.d("same id, replacing")
                    placeRepository.addItem(searchPlace)
                } else {
                    //different place, we delete the item of the old id and insert the one of the new id
                    Timber.d("different id ${it.oldPoi.id} != ${it.newPoi.id}, delete and insert")
                    // Delete first so the old id does not stay in history next to the new place.
                    placeRepository.deleteSearchItemById(it.oldPoi.id)
                    placeRepository.addItem(searchPlace)
                }
            } catch (e: NullPointerException) {
                // a missing value in the place data skips this item only
                Timber.w(e)
            }
        }
    }
}
