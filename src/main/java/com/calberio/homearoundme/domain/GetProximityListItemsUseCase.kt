/*
 * Fetches the proximity list component for a position from the repository and converts it into an
 * AroundMeItemsComponent. The conversion uses the network's operator brands and the proximity
 * filters from the layouts store. GetProximityDetailedItemUseCase calls this with a limit of 5
 * when the requested item is not cached.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.dropbox.android.external.store4.get
import com.calberio.feature.interop.homearoundme.model.AroundMeItemsComponent
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.repository.proximity.data.ProximityRepository

/**
 * Get proximity list to be shown.
 */
class GetProximityListItemsUseCase(
    private val repository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
    private val resources: Resources,
    private val layoutsRepository: LayoutsRepository
) {
    private fun getOperators(): Map<String, AppNetwork.Operator> =  appNetworkManager.network.brands

    /**
     * The limit defaults to 40 and is nullable; it is handed to the repository as given.
     */
    suspend operator fun invoke(latLng: LatLng, limit: Int? = 40): AroundMeItemsComponent {
        return repository.getProximityListComponent(latLng, limit).let {
            val operators = getOperators()
            // If loading layouts fails, getOrNull yields null, and the conversion receives an
            // empty filter list.
            val layouts = layoutsRepository.layouts.runCatching { get(Unit) }.getOrNull()
            it.toAroundMeItemsComponent(resources,
                operators,
                layouts?.proximityFilters ?: emptyList())
        }
    }
}
