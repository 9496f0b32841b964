/*
 * Wraps each provider-related remote call in a suspending method that returns a Result instead of
 * throwing. Each public method delegates to a private helper, which calls MaasService with the
 * network id from AppNetworkManager and turns a successful response into Result.Success, or a
 * failed one into whatever parseError produces. Any exception thrown during the call is caught by
 * the public method. It is logged, with a parser report for JsonParseException, and is returned as
 * Result.Error wrapping a NetworkCallException. The methods share no mutable state, so they can be
 * called in any order.
 */
package com.calberio.repository.maas.data.providers

import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.calberio.webservice.maas.ProviderResponse
import com.calberio.webservice.maas.ServicesResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Both dependencies are read on every call, and appNetwork.id is read again each time, so a change
 * of network id applies to the next request without rebuilding this object.
 */
class ProviderRemoteDataSource(
    private val appNetwork: AppNetworkManager,
    private val service: MaasService,
) {

    /**
     * Never throws an Exception subclass: an exception from requestProviders, whether from the
     * network, from JSON parsing or from a missing body, becomes a Result.Error.
     */
    suspend fun getProviders(): Result<ServicesResponse> {
        return try {
            requestProviders()
        } catch (e: Exception) {
            // apply only runs the logging against the caught exception; the expression's value is
            // discarded, and the Result.Error below is what the catch block returns.
            e.apply {
                Timber.w(this)
                // Parse failures are logged a second time through Timber.parser, tagged with the
                // type name the body was expected to decode into, here "ServicesResponse".
                if (this is JsonParseException) {
                    Timber.parser(ServicesResponse::class.simpleName!!, "Parsing failed", this)
                }
            }
            // Connectivity failures are reported with a generic message
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to load providers",
                e
            ))
        }
    }

    private suspend fun requestProviders(): Result<ServicesResponse> {
        val response = service.getServicesAsync(appNetwork.id)
        // A successful response with a null body makes !! throw a NullPointerException, which
        // getProviders catches and reports as "Unable to load providers".
        return if (response.isSuccessful) Result.Success(response.body()!!)
        else response.parseError()
    }

    /**
     * Same error handling as getProviders, but requests the highlighted services through
     * getServicesHighlightAsync.
     */
    suspend fun getProvidersHighlight(): Result<ServicesResponse> {
        return try {
            providersHighlight()
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(ServicesResponse::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to load providers",
                e
            ))
        }
    }

    private suspend fun providersHighlight(): Result<ServicesResponse> {
        val response = service.getServicesHighlightAsync(appNetwork.id)
        // Unsuccessful responses are not thrown; they go through parseError, so they reach the
        // caller as its Result rather than through the catch block.
        return if (response.isSuccessful) Result.Success(response.body()!!)
        else response.parseError()
    }

    suspend fun getQrCodeProviders(): Result<List<ProviderResponse>> {
        return try {
            requestQrCodeProviders()
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    // Generic type arguments are erased, so List::class.simpleName is just "List";
                    // the log does not name ProviderResponse.
                    Timber.parser(List::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to load providers that supports QrCode",
                e
            ))
        }
    }

    private suspend fun requestQrCodeProviders(): Result<List<ProviderResponse>> {
        val response = service.providersSupportingQrCodeAsync(appNetwork.id)
        // The explicit type argument makes the Success type match the declared
        // Result<List<ProviderResponse>> return type.
        return if (response.isSuccessful) Result.Success<List<ProviderResponse>>(response.body()!!)
        else response.parseError()
    }

    /**
     * verifierCode defaults to null and is forwarded unchanged to sendAuthTokenAsync, so callers
     * without a verifier can omit it.
     */
    suspend fun sendProviderToken(providerId : String, token : String, verifierCode : String? = null): Result<Unit> {
        return try {
            localSendProviderToken(providerId, token, verifierCode)
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(Unit::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to send provider token",
                e
            ))
        }
    }

    private suspend fun localSendProviderToken(providerId : String, token : String, verifierCode : String? = null): Result<Unit> {
        val response = service.sendAuthTokenAsync(appNetwork.id, providerId, token, verifierCode)
        // Any response body is ignored on success; only the success flag decides between
        // Success(Unit) and parseError.
        return if (response.isSuccessful) Result.Success(Unit)
        else response.parseError()
    }

    /**
     * Follows the same try, log and wrap pattern, here for sendAuthorizeProviderAsync on the given
     * providerId.
     */
    suspend fun sendAuthorizeRequestProvider(providerId : String): Result<Unit> {
        return try {
            sendAuthorizeRequest(providerId)
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(Unit::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to send provider authorize request",
                e
            ))
        }
    }

    private suspend fun sendAuthorizeRequest(providerId : String): Result<Unit> {
        val response = service.sendAuthorizeProviderAsync(appNetwork.id, providerId)
        return if (response.isSuccessful) Result.Success(Unit)
        else response.parseError()
    }

    /**
     * Removes the stored token for providerId through deleteAuthTokenAsync, with the same
     * connectivity versus generic message split.
     */
    suspend fun deleteProviderToken(providerId : String): Result<Unit> {
        return try {
            localDeleteProviderToken(providerId)
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(Unit::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to delete provider token",
                e
            ))
        }
    }

    private suspend fun localDeleteProviderToken(providerId : String): Result<Unit> {
        val response = service.deleteAuthTokenAsync(appNetwork.id, providerId)
        return if (response.isSuccessful) Result.Success(Unit)
        else response.parseError()
    }

    /**
     * Creates a service account for providerId; exceptions are wrapped exactly as in the other
     * public methods.
     */
    suspend fun createServiceAccount(providerId : String): Result<Unit> {
        return try {
            createServiceAccountRequest(providerId)
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(Unit::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to delete provider token",
                e
            ))
        }
    }

    private suspend fun createServiceAccountRequest(providerId : String): Result<Unit> {
        val response = service.createServiceAccountAsync(appNetwork.id, providerId)
        // Like the other Unit calls, success depends only on the response status and not on its
        // body.
        return if (response.isSuccessful) Result.Success(Unit)
        else response.parseError()
    }

    /**
     * Loads details for one provider; a missing body on success surfaces as "Unable to load
     * provider".
     */
    suspend fun getProvider(providerId : String): Result<ProviderResponse> {
        return try {
            requestProvider(providerId)
        } catch (e: Exception) {
            e.apply {
                Timber.w(this)
                if (this is JsonParseException) {
                    Timber.parser(ProviderResponse::class.simpleName!!, "Parsing failed", this)
                }
            }
            Result.Error(NetworkCallException(
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) "No internet connection"
                else "Unable to load provider",
                e
            ))
        }
    }

    private suspend fun requestProvider(providerId : String): Result<ProviderResponse> {
        // getProviderDetails is the only service call here without the Async suffix, but it is
        // handled the same way as the others.
        val response = service.getProviderDetails(appNetwork.id, providerId)
        return if (response.isSuccessful) Result.Success(response.body()!!)
        else response.parseError()
    }

}
