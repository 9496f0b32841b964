/*
 * Serves the around me map options through a Store. On a miss, the fetcher loads the options file
 * through the local datasource and the writer stores the result; the reader streams the stored
 * options back. All three ignore the key, so every ProximityContext shares one set of options.
 * Stored options whose filters, layers and styles are all empty are read as null, which the Store
 * treats as missing, so it loads the file. A failed load surfaces as the exception that getOrThrow
 * raises.
 */
package com.calberio.repository.aroundme.v2

import com.calberio.core.utilities.result.getOrThrow
import com.calberio.model.feature.homearoundme.v2.MapOptions
import com.calberio.repository.aroundme.v2.model.AroundMeProximityOptionsDTO
import com.calberio.repository.proximity.data.model.ProximityContext
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import kotlinx.coroutines.flow.map

/**
 * The around me map options: the available filters, layers, styles and operator zones come from
 * the options file and are stored with the user's on/off choices, which survive a reload of the
 * options.
 */
class AroundMeV2Repository(
    private val local: LocalAroundMeV2Datasource,
) {

    /**
     * Keyed by the proximity context the map is shown for. Until options are stored, the reader
     * gives null so the Store loads the options file first.
     */
    val mapOptions: Store<ProximityContext, MapOptions> = StoreBuilder.from(
        fetcher = Fetcher.of { _: ProximityContext -> local.loadLocalAroundMeOptions().getOrThrow() },
        sourceOfTruth = SourceOfTruth.of<ProximityContext, AroundMeProximityOptionsDTO, MapOptions>(
            reader = { _ ->
                local.currentMapOptionsFlow.map { options ->
                    options.takeUnless { it.filters.isEmpty() && it.layers.isEmpty() && it.styles.isEmpty() }
                }
            },
            writer = { _, options -> local.insert(options) },
        ),
    ).build()

    /**
     * The setters write to the datasource directly, not through the Store; Store collectors see a
     * change only if the reader flow emits it.
     */
    suspend fun setMapFilterState(categoryName: String, state: Boolean) = local.setMapFilterState(categoryName, state)

    suspend fun setMapLayerState(layerName: String, state: Boolean) = local.setMapLayerState(layerName, state)

    suspend fun setMapStyleState(styleName: String, state: Boolean) = local.setMapStyleState(styleName, state)

    suspend fun setOperatorLayerState(operatorId: String, state: Boolean) = local.setOperatorLayerState(operatorId, state)
}
