/*
 * Fetches layout items, journey options, the itinerary layout and help URLs from the core service
 * for the current network, and turns each HTTP response into a Result. Layout items go through a
 * Store whose fetcher sends the local data source's last layout update marker, so the server can
 * answer 304 when nothing is newer. That 304 answer becomes an error carrying code 304 rather than
 * data. The other calls go straight to the service, and the itinerary call also turns thrown
 * exceptions into a NetworkCallException whose message flags lost connectivity.
 */
package com.calberio.repository.core.layouts.data

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse
import com.calberio.webservice.core.data.route.options.JourneyOptionResponse
import com.calberio.webservice.core.data.route.options.LayoutItineraryResponse
import com.calberio.webservice.core.data.sav.HelpUrlResponse
import com.calberio.webservice.core.data.sav.HelpUrlsResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@Suppress("Unused")
class LayoutsRemoteDataSource(
    private val appNetworkManager: AppNetworkManager,
    private val localDataSource: LayoutsLocalDataSource,
    private val service: InstantCoreServiceV3
) {
    /**
     * Store whose fetcher requests the layout items changed since the last known layout update.
     */
    private val layoutsResponseStore: Store<Unit, LayoutItemsResponse> =
        StoreBuilder.from(Fetcher.of { _: Unit ->
            requestLayoutItems(localDataSource.lastLayoutUpdate).getOrThrow()
        }).build()

    /**
     * Anything the store's fetcher throws, including a failure raised by getOrThrow on an error
     * result such as the 304 case, comes back here as a failed kotlin.Result instead of
     * propagating to the caller.
     */
    suspend fun getLayoutItems(): kotlin.Result<LayoutItemsResponse> = runCatching {
        layoutsResponseStore.get(Unit)
    }

    private suspend fun requestLayoutItems(lastUpdate: String): Result<LayoutItemsResponse> {
        val networkId = appNetworkManager.id
        val response = service.getAllLayoutItemsAsync(networkId, lastUpdate)
        // HTTP 304 Not Modified means nothing changed since lastUpdate. Giving it code 304 lets
        // callers tell an up-to-date cache apart from a real failure.
        return if (response.code() == 304) {
            //rocket is already fresh enough
            Result.Error(NoDataException("rocket is already fresh enough"), code = 304)
        } else {
            response.parse()
        }
    }

    suspend fun fetchJourneyOptions(): Result<List<JourneyOptionResponse>> {
        return service.getJourneyOptions(appNetworkManager.network.id).parse()
    }

    suspend fun fetchItineraryLayout(): Result<LayoutItineraryResponse> {
        return try {
            service.getItineraryLayout(appNetworkManager.network.id).parse()
        } catch (e: Exception) {
            Timber.w(e)
            // Only connectivity failures get a readable message. For example, an
            // UnknownHostException when DNS fails gives "No internet connection", while a JSON
            // parse error is logged and gets an empty message.
            val message = if (e is JsonParseException) {
                Timber.parser(
                    LayoutItineraryResponse::class.simpleName!!, "Parsing failed", e
                )
                ""
            } else if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                "No internet connection"
            } else {
                ""
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    suspend fun fetchHelpUrls(networkId: Int): Result<List<HelpUrlResponse>> {
        // Errors pass through unchanged, and a success is unwrapped from the HelpUrlsResponse
        // wrapper down to its helpUrls list.
        return when (val result = service.requestHelpUrlsAsync(networkId).parse()) {
            is Result.Error -> result
            else -> Result.Success((result as Result.Success<HelpUrlsResponse>).data.helpUrls)
        }
    }
}
