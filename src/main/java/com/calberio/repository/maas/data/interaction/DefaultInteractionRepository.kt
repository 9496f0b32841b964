/*
 * Keeps interaction forms fetched from the remote source in memory and forwards filled-in search,
 * login and booking forms back to it. Forms are served through a Store keyed by form name, whose
 * source of truth is a per-name MutableStateFlow map shared with updateInteractions, so local
 * edits reach collectors that read a name after its form exists. A failed fetch is parked in a
 * second map until the store's reader takes it. Provider forms use a separate Store with only a
 * fetcher, and the ride-hailing reply is converted ride by ride.
 */
package com.calberio.repository.maas.data.interaction

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.core.utilities.result.map
import com.calberio.core.utilities.result.mapCatching
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.maas.data.Interaction
import com.calberio.model.maas.data.ridehailing.RideHailing
import com.calberio.repository.maas.data.bookings.BookRequest
import com.calberio.webservice.maas.InteractionResponse
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.SearchRideSharingAdsResponse
import com.calberio.webservice.maas.taxi.TaxiSearchResponse
import com.calberio.webservice.maas.taxi.toRideHailing
import com.calberio.webservice.maas.toInteraction
import com.`is`.android.sharedextensions.toString
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class DefaultInteractionRepository(
    private val appNetworkManager: AppNetworkManager,
    private val remote: InteractionRemoteDataSource
) : InteractionRepository {

    /**
     * One live flow per form name; both the store's writer and updateInteractions change an
     * existing flow in place, so readers already mapping it see the new form.
     */
    private val currentForm: HashMap<String, MutableStateFlow<Interaction.Form>> = HashMap()

    /** The failure of the last fetch of a name that has no form yet, until the store reads it. */
    private val failedFetches: HashMap<String, Result.Error> = HashMap()

    override fun getInteractions() = interactions

    /**
     * The fetcher's Result, success or error, goes to the writer; errors are recorded in
     * failedFetches instead of currentForm, and only successful forms enter the map.
     */
    private val interactions: Store<String, Result<Interaction.Form>> =
                StoreBuilder.from<String, Result<Interaction.Form>, Result<Interaction.Form>>(
                    fetcher = Fetcher.of { key: String -> remote.getInteraction(key).mapCatching { it.toInteraction() } },
                    sourceOfTruth = SourceOfTruth.of<String, Result<Interaction.Form>, Result<Interaction.Form>>(
                        // A failed fetch is read back once, so the caller ends with the error.
                        reader = { key: String ->
                            currentForm[key]?.map { Result.Success(it) } ?: flowOf(failedFetches.remove(key))
                        },
                        writer = { key: String, result: Result<Interaction.Form> ->
                            val form = result.getOrNull()
                            if (result is Result.Error) failedFetches[key] = result
                            if (form != null) {
                                // Updating the existing flow rather than putting a new one keeps
                                // earlier reader flows, which map this same object, receiving the
                                // fetched form.
                                val interaction = currentForm[key]
                                if (interaction != null) {
                                    interaction.update { form }
                                } else {
                                    currentForm[key] = MutableStateFlow(form)
                                }
                            }
                        }
                    )
                ).build()

    override fun getProviderInteractions() = providerInteractions

    /**
     * The key's second element is passed first to getProviderInteraction, so a key of ("a", "b")
     * calls it with "b" then "a".
     */
    private val providerInteractions: Store<Pair<String, String>, Result<Interaction.Form>> =
                StoreBuilder.from(
                    fetcher = Fetcher.of { key: Pair<String, String> ->
                        remote.getProviderInteraction(key.second, key.first)
                            .mapCatching(InteractionResponse::toInteraction)
                    }
                ).build()

    override suspend fun sendRideHailingForm(body: HashMap<String, Any>): Result<List<RideHailing>> {
        return postRideHailingForm(body)
    }

    override suspend fun sendCarSharingForm(body: HashMap<String, Any>): Result<List<SearchResponse.VehicleResponse>> {
        return remote.sendCarSharingForm(body)
    }

    override suspend fun sendRidesharingForm(body: HashMap<String, Any>): Result<List<SearchRideSharingAdsResponse.RidesharingAds>> {
        return remote.sendRidesharingForm(body)
    }

    override suspend fun sendLoginForm(providerId: String, body: HashMap<String, Any>): Result<Unit> {
        return remote.sendLoginForm(providerId, body)
    }

    /**
     * Writes to the same map the interactions store reads, creating the flow the first time a name
     * is seen, without going through the fetcher.
     */
    override suspend fun updateInteractions(name: String, form: Interaction.Form) {
        val interaction = currentForm[name]
        if (interaction != null) {
            interaction.update { form }
        } else {
            currentForm[name] = MutableStateFlow(form)
        }
    }

    override suspend fun getBookRequestFromCarForm(): BookRequest {
        val bookRequest = BookRequest()
        // Reads the search-car-sharing form through the store, which may fetch it, then takes the
        // first RangeDatePicker across all of its sections.
        val range = interactions.get("search-car-sharing").getOrNull()
            ?.sections?.flatMap { it.components }
            ?.firstOrNull { it is Interaction.Form.Component.RangeDatePicker } as Interaction.Form.Component.RangeDatePicker
        // Each end's value is cast to Date and formatted with that end's own format when set,
        // otherwise with the default pattern including the zone offset.
        val from = range.from.second
        bookRequest.startDate = (from.value as Date).toString(from.format ?: "yyyy-MM-dd'T'HH:mm:ssZ")
        val to = range.to.second
        bookRequest.endDate = (to.value as Date).toString(to.format ?: "yyyy-MM-dd'T'HH:mm:ssZ")
        return bookRequest
    }

    private suspend fun postRideHailingForm(body: HashMap<String, Any>): Result<List<RideHailing>> {
        return remote.sendRideHailingForm(body)
            .map { response ->
                // Rides that fail to convert are logged and skipped
                response.taxiRides.mapNotNull { ride ->
                    try {
                        ride.toRideHailing(
                            searchParameters = response.searchParameters!!,
                            brands = appNetworkManager.network.brands
                        )
                    } catch (e: Exception) {
                        // Also reached when searchParameters is null, since the throw from !! is
                        // caught here; three rides with one failing conversion yield a list of
                        // two.
                        Timber.parser(TaxiSearchResponse.TaxiRideResponse::class.simpleName ?: "Unknown", ride, Exception(e))
                        null
                    }
                }
            }
    }
}
