/*
 * Declares the contract for reading and updating interaction forms and for sending filled forms
 * for provider login, ride hailing, ridesharing and car sharing searches. Form reads go through
 * Store instances keyed by a string or a pair of strings, while sends are suspend calls that
 * return Result wrappers.
 */
package com.calberio.repository.maas.data.interaction

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.Interaction
import com.calberio.model.maas.data.ridehailing.RideHailing
import com.calberio.repository.maas.data.bookings.BookRequest
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.SearchRideSharingAdsResponse
import java.util.HashMap

interface InteractionRepository {
    suspend fun updateInteractions(name: String, interactions: Interaction.Form)

    fun getInteractions(): Store<String, Result<Interaction.Form>>

    fun getProviderInteractions(): Store<Pair<String, String>, Result<Interaction.Form>>

    suspend fun sendLoginForm(providerId: String, body: HashMap<String, Any>): Result<Unit>

    suspend fun sendRideHailingForm(body: HashMap<String, Any>): Result<List<RideHailing>>

    suspend fun sendRidesharingForm(body: HashMap<String, Any>): Result<List<SearchRideSharingAdsResponse.RidesharingAds>>

    suspend fun sendCarSharingForm(body: HashMap<String, Any>): Result<List<SearchResponse.VehicleResponse>>

    /**
     * The return type is nullable, so callers must handle the case where no book request comes
     * from the car form.
     */
    suspend fun getBookRequestFromCarForm(): BookRequest?
}
