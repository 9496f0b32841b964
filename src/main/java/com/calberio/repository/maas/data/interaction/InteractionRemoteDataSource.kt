/*
 * Turns mobility-service calls (ride-hailing, car-sharing and ridesharing searches, interaction
 * lookups, provider login) into Result values. Each public method calls a private helper and
 * catches any Exception it throws. Connectivity failures map to a "No internet connection" error,
 * and anything else maps to the method's own message. Each helper calls MaasService with the
 * network id from AppNetworkManager and unwraps the HTTP response. A failed or unreadable response
 * is handed to parseError.
 */
package com.calberio.repository.maas.data.interaction

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.calberio.webservice.maas.InteractionResponse
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.SearchRideSharingAdsResponse
import com.calberio.webservice.maas.taxi.TaxiSearchResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds no mutable state, so the methods may run concurrently; appNetwork.id is read again on
 * every call rather than cached.
 */
class InteractionRemoteDataSource(private val appNetwork: AppNetworkManager, private val service: MaasService) {

    /**
     * Returns the whole TaxiSearchResponse on success; an HTTP or body failure comes back from the
     * helper as whatever parseError yields.
     */
    suspend fun sendRideHailingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<TaxiSearchResponse> {
        val errorMessage = "Error posting form"
        return try {
            // The helper catches only failures while reading the body, so exceptions thrown by the
            // service call itself land in the catch below.
            postRideHailingForm(body)
        } catch (t: Exception) {
            Timber.w(t)
            // A JsonParseException gets an extra parser log entry and then falls through to the
            // generic error branch below, not the connectivity one.
            if (t is JsonParseException) Timber.parser(TaxiSearchResponse::class.simpleName!!, "Parsing failed", t)
            // Only these three java.net types count as offline; a plain IOException, for example,
            // gets errorMessage instead.
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    /**
     * If the response is successful but body() is null, the !! throws, and catching Throwable
     * sends that case to parseError rather than up to the caller.
     */
    private suspend fun postRideHailingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<TaxiSearchResponse> = service.postTaxiInteractionAsync(appNetwork.id, body).run {
        when {
            isSuccessful -> try {
                com.calberio.core.utilities.result.Result.Success(body()!!)
            } catch (ex: Throwable) {
                parseError()
            }
            else -> parseError()
        }
    }

    /**
     * Unwraps only the vehicles list from the search response, so callers never see the wrapper
     * object.
     */
    suspend fun sendCarSharingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<List<SearchResponse.VehicleResponse>> {
        val errorMessage = "Error posting form"
        return try {
            postCarSharingForm(body)
        } catch (t: Exception) {
            Timber.w(t)
            // Logs the generic name "List", so the parser entry does not tell the car-sharing and
            // ridesharing parses apart.
            if (t is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", t)
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    /**
     * The vehicles property is read inside the try, so a failure on a null body is caught here and
     * goes to parseError.
     */
    private suspend fun postCarSharingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<List<SearchResponse.VehicleResponse>> = service.customInteractionPostAsync(appNetwork.id, body).run {
        when {
            isSuccessful -> try {
                com.calberio.core.utilities.result.Result.Success(body()!!.vehicles)
            } catch (ex: Throwable) {
                parseError()
            }
            else -> parseError()
        }
    }

    /**
     * Works like sendCarSharingForm but calls searchRideSharingAds and has its own error message.
     */
    suspend fun sendRidesharingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<List<SearchRideSharingAdsResponse.RidesharingAds>> {
        val errorMessage = "Error posting ridesharing form"
        return try {
            postRideSharingForm(body)
        } catch (t: Exception) {
            Timber.w(t)
            if (t is JsonParseException) Timber.parser(List::class.simpleName!!, "Parsing failed", t)
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    /**
     * A successful response returns only its ridesharingAds list; a missing body goes to
     * parseError through the catch.
     */
    private suspend fun postRideSharingForm(body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<List<SearchRideSharingAdsResponse.RidesharingAds>> = service.searchRideSharingAds(appNetwork.id, body).run {
        when {
            isSuccessful -> try {
                com.calberio.core.utilities.result.Result.Success(body()!!.ridesharingAds)
            } catch (ex: Throwable) {
                parseError()
            }
            else -> parseError()
        }
    }

    /**
     * errorMessage includes the interaction id, so a generic failure for id "abc" reads "Error
     * getting interaction abc".
     */
    suspend fun getInteraction(interaction: String): com.calberio.core.utilities.result.Result<InteractionResponse> {
        val errorMessage = "Error getting interaction $interaction"
        return try {
            requestInteraction(interaction)
        } catch (t: Exception) {
            Timber.w(t)
            if (t is JsonParseException) Timber.parser(InteractionResponse::class.simpleName!!, "Parsing failed", t)
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    /**
     * The interaction string goes to the service unchanged; nothing here checks it for being
     * empty.
     */
    private suspend fun requestInteraction(interaction: String): com.calberio.core.utilities.result.Result<InteractionResponse> = service.getInteractionAsync(appNetwork.id, interaction).run {
        when {
            isSuccessful -> try {
                com.calberio.core.utilities.result.Result.Success(body()!!)
            } catch (ex: Throwable) {
                parseError()
            }
            else -> parseError()
        }
    }

    /**
     * Same as getInteraction but scoped to a provider; providerId appears only in the request, not
     * in errorMessage.
     */
    suspend fun getProviderInteraction(providerId: String, interaction: String): com.calberio.core.utilities.result.Result<InteractionResponse> {
        val errorMessage = "Error getting interaction $interaction"

        return try {
            requestProviderInteraction(providerId, interaction)
        } catch (t: Exception) {
            Timber.w(t)
            if (t is JsonParseException) Timber.parser(InteractionResponse::class.simpleName!!, "Parsing failed", t)
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    /**
     * The service receives the network id, providerId and interaction in that order.
     */
    private suspend fun requestProviderInteraction(
        providerId: String,
        interaction: String
    ): com.calberio.core.utilities.result.Result<InteractionResponse> = service.getProviderInteractionAsync(appNetwork.id, providerId, interaction).run {
        when {
            isSuccessful -> try {
                com.calberio.core.utilities.result.Result.Success(body()!!)
            } catch (ex: Throwable) {
                parseError()
            }
            else -> parseError()
        }
    }

    /**
     * Success carries Unit, so a caller learns only whether the login form was accepted.
     */
    suspend fun sendLoginForm(providerId: String, body: HashMap<String, Any>): com.calberio.core.utilities.result.Result<Unit> {
        val errorMessage = "Error sending login form"

        return try {
            postLoginForm(providerId, body)
        } catch (t: Exception) {
            Timber.w(t)
            // Logs under the name "Unit", because the success path here never parses a body.
            if (t is JsonParseException) Timber.parser(Unit::class.simpleName!!, "Parsing failed", t)
            if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException)) {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException("No internet connection", t))
            } else {
                com.calberio.core.utilities.result.Result.Error(NetworkCallException(errorMessage, t))
            }
        }
    }

    private suspend fun postLoginForm(
        providerId: String,
        body: HashMap<String, Any>
    ): com.calberio.core.utilities.result.Result<Unit> = service.postLoginFormAsync(appNetwork.id, providerId, body).run {
        when {
            // A successful status alone means success; body() is never read, so this helper has no
            // parse step to guard with try.
            isSuccessful -> com.calberio.core.utilities.result.Result.Success(Unit)
            else -> parseError()
        }
    }

}
