/*
 * Serves the network's layouts, journey and itinerary options and help URLs. Each set is a Store
 * built from a fetcher alone, so results live in the Store's memory cache; a fetch that fails
 * throws from getOrThrow, which the Store reports as an error response. The layouts fetcher also
 * saves the backend's lastUpdate through LayoutsLocalDataSource, which the constructor clears
 * first.
 */
package com.calberio.repository.core.layouts.data

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.core.utilities.result.map
import com.calberio.model.core.data.faqmsp.HelpUrl
import com.calberio.model.core.data.layouts.LayoutItems
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.webservice.core.data.layouts.toLayoutModels
import com.calberio.webservice.core.data.route.options.JourneyOptionResponse
import com.calberio.webservice.core.data.sav.toHelpUrl
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/**
 * The network's layouts (home widgets, proximity filters, tabs, rocket hub...) from InstantCore v3.
 * They are kept in memory only, so the first fetch of a process asks for everything (the last
 * update of an earlier process is cleared); each successful fetch records its lastUpdate.
 */
class DefaultLayoutsRepository(
    private val context: Context,
    private val appNetworkManager: AppNetworkManager,
    private val remote: LayoutsRemoteDataSource,
    private val local: LayoutsLocalDataSource,
) : LayoutsRepository {

    /**
     * Runs before any fetch, so lastLayoutUpdate is empty until the first successful layouts fetch
     * of this process.
     */
    init {
        local.clearLastUpdate()
    }

    override val layouts: Store<Unit, LayoutItems> = StoreBuilder.from(Fetcher.of { _: Unit ->
        val response = remote.getLayoutItems().getOrThrow()
        // Only a present lastUpdate is saved; a response without one keeps the previous value.
        response.lastUpdate?.let { local.lastLayoutUpdate = it }
        response.toLayoutModels(context)
    }).build()

    @Deprecated("use itinerarayOptions")
    override val journeyOptions: Store<Unit, List<JourneyOptionResponse>> = StoreBuilder.from(Fetcher.of { _: Unit ->
        remote.fetchJourneyOptions().getOrThrow()
    }).build()

    /**
     * Incomplete entries are dropped rather than failing the list: a date without day is skipped,
     * and so is a time without start or end, e.g. a day whose times all lack an end is kept with
     * an empty times list.
     */
    override val itineraryOptions: Store<Unit, List<LayoutItems.FlextimeDate>> = StoreBuilder.from(Fetcher.of { _: Unit ->
        remote.fetchItineraryLayout().getOrThrow().flextimeDates.mapNotNull { date ->
            LayoutItems.FlextimeDate(
                day = date.day ?: return@mapNotNull null,
                times = date.times.mapNotNull { time ->
                    LayoutItems.FlextimeDate.Times(
                        startDate = time.startDate ?: return@mapNotNull null,
                        endDate = time.endDate ?: return@mapNotNull null,
                    )
                },
            )
        }
    }).build()

    override fun lastLayoutUpdate(): String = local.lastLayoutUpdate

    /**
     * The rocket card with this key (and this provider when given), or null; follows the layouts.
     */
    override fun getCard(key: String, provider: String?): Flow<RocketItem.BaseCard?> =
        layouts.stream(StoreRequest.cached(Unit, refresh = false))
            .filterNot { it is StoreResponse.Loading }
            .map { response ->
                response.dataOrNull()?.rocket?.items?.firstOrNull { card ->
                    card.key == key && (provider == null || (card as? RocketItem.Card)?.provider?.id == provider)
                }
            }

    /**
     * Asks for the help URLs of the current network id; the entries are converted with toHelpUrl
     * inside the Result's map.
     */
    override suspend fun fetchHelpUrls(): Result<List<HelpUrl>> =
        remote.fetchHelpUrls(appNetworkManager.id).map { urls -> urls.map { it.toHelpUrl() } }

    /**
     * Same reset as the constructor's, making the stored update empty again.
     */
    override fun clearLastUpdate() {
        local.clearLastUpdate()
    }
}
