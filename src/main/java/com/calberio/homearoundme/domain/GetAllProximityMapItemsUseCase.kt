/*
 * Builds the list of map items for every proximity point the repository holds. invoke loads the
 * points, then fetches the cached clustering config and the filters once and converts each point
 * with them and the current network's operator brands. getFilters picks its source from a feature
 * flag read once at construction. No points gives an error, while failing filters or points only
 * shrink the result.
 */
package com.calberio.homearoundme.domain

import android.content.Context
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.features.HomeAroundMe
import com.calberio.features.hasFeature
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.data.model.aroundme.map.toMapProximityItem
import com.calberio.homearoundme.tools.proximityConfigContext
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.point.Point
import com.calberio.repository.aroundme.v2.AroundMeV2Repository
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.NoDataException

internal class GetAllProximityMapItemsUseCase(
    context: Context,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
    private val aroundMeV2Repository: AroundMeV2Repository,
    private val layoutsRepository: LayoutsRepository
) {
    /**
     * Read once when the use case is built, so a later change to the feature is not seen by this
     * instance.
     */
    private val hasProximityV2 = context.hasFeature(HomeAroundMe.ProximityV2)
    private val proximityConfigContext = context.proximityConfigContext

    /**
     * A getter, so the brands come from the network as it is at each read; inside the mapping it
     * is read again for every point.
     */
    private val operators: Map<String, AppNetwork.Operator> get() = appNetworkManager.network.brands

    /**
     * Any failure, on either path, collapses to an empty filter list, so the conversion still
     * runs, just without filters.
     */
    private suspend fun getFilters(): List<ProximityFilters> {
        return try {
            if (hasProximityV2) {
                // With the V2 feature, each map option contributes its filters in option order.
                aroundMeV2Repository.mapOptions.get(proximityConfigContext).filters.map { it.filters }
            } else {
                // A failed layouts lookup or a layout without proximity filters both give an empty
                // list.
                runCatching { layoutsRepository.layouts.get(Unit) }.getOrNull()?.proximityFilters ?: listOf()
            }
        } catch (e: Exception) {
            listOf()
        }
    }

    suspend operator fun invoke(): Result<List<MapItem>> {
        val points = proximityRepository.getAllProximityMapComponent()
        // Checked before anything else is fetched, so an empty point list costs no clustering or
        // filter lookup.
        if (points.isEmpty()) {
            return Result.Error(NoDataException())
        } else {
            // Fetched once and shared by every point's conversion.
            val proximityClusteringConfig = proximityRepository.getCachedClusteringConfig()
            val proximityFilters = getFilters()
            // Points that fail to convert are reported and skipped
            val mapItems = points.mapNotNull { point ->
                try {
                    point.toMapProximityItem(operators, proximityFilters, proximityClusteringConfig)
                } catch (e: Exception) {
                    Timber.parser(Point::class.simpleName ?: "Unknown", point, Exception(e))
                    null
                }
            }
            // Success even when every conversion failed: three points that all throw give
            // Success(emptyList), unlike the Error for zero points.
            return Result.Success(mapItems)
        }
    }
}
