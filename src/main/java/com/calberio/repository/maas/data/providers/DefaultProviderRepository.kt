package com.calberio.repository.maas.data.providers

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.Result.Error
import com.calberio.core.utilities.result.Result.Success
import com.calberio.log.Timber
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import com.calberio.webservice.maas.ProviderResponse
import com.calberio.webservice.maas.toProvider
import com.calberio.webservice.maas.toProviders

/**
 * The default implementation of the provider repository,
 * backed by a [ProviderRemoteDataSource].
 */
class DefaultProviderRepository(private val remote: ProviderRemoteDataSource) :
    ProviderRepository {

    /**
     * Holds at most one state at a time; setting a state for another brand replaces the previous
     * one.
     */
    private var loginToProviderState: LoginToProviderState? = null

    /**
     * The fetch wraps a conversion failure in an Error, so the Store emits a Result and the fetch
     * itself does not throw.
     */
    private val providers: Store<Unit, Result<Providers>> =
        StoreBuilder.from(fetcher = Fetcher.of { _: Unit ->
            when (val result = remote.getProviders()) {
                is Error -> result
                is Success ->  try { Success(data = result.data.toProviders()) } catch (e: Exception) { Error(e) }
            }
        }).build()

    /**
     * Built the same way as providers but as a separate Store, so each list is fetched and cached
     * under its own Unit key.
     */
    private val providersHighlight: Store<Unit, Result<Providers>> =
        StoreBuilder.from(fetcher = Fetcher.of { _: Unit ->
            when (val result = remote.getProvidersHighlight()) {
                is Error -> result
                is Success ->  try { Success(data = result.data.toProviders()) } catch (e: Exception) { Error(e) }
            }
        }).build()

    override fun getProviders(): Store<Unit, Result<Providers>> = providers

    override fun getProvidersHighlight(): Store<Unit, Result<Providers>> = providersHighlight

    override suspend fun getQrcodeProviders(): Result<List<Provider>> {
        // Unlike the providers Store, a bad entry here does not fail the whole list; only that
        // entry is dropped.
        return when (val result = remote.getQrCodeProviders()) {
            is Error -> result
            // Responses that cannot be converted are logged and skipped
            is Success -> Success(data = result.data.mapNotNull {
                try {
                    it.toProvider()
                } catch (e: Exception) {
                    // The raw response is logged with the exception so the skipped entry can be
                    // found later.
                    Timber.parser<ProviderResponse>(e, it)
                    null
                }
            })
        }
    }

    /**
     * Sends provider credentials to the remote service
     *
     * @param providerId the provider ID
     * @param token the provider token
     * @param verifierCode the verifier code, may be null
     * @return a success without data or a possible providing Error
     */
    override suspend fun sendProviderToken(
        providerId: String,
        token: String,
        verifierCode: String?
    ): Result<Unit> =
        when (val result = remote.sendProviderToken(providerId, token, verifierCode)) {
            is Success -> Success(Unit)
            is Error -> result
        }

    /**
     * Sends an authorization request for a provider to the remote service
     *
     * @param providerId the provider ID
     * @return a success without data or a possible providing Error
     */
    override suspend fun sendAuthorizeRequestProvider(providerId: String): Result<Unit> =
        when (val result = remote.sendAuthorizeRequestProvider(providerId)) {
            is Success -> Success(Unit)
            is Error -> result
        }

    /**
     * Deletes the provider token at the remote service
     *
     * @param providerId the provider ID
     * @return a success without data or a possible providing Error
     */
    override suspend fun deleteProviderToken(
        providerId: String
    ): Result<Unit> =
        when (val result = remote.deleteProviderToken(providerId)) {
            is Success -> Success(Unit)
            is Error -> result
        }

    /**
     * Sets the state of the login to the provider
     *
     * @param providerLoginState the state of the login asked
     */
    override fun setLoginToProviderState(providerLoginState: LoginToProviderState?) {
        // Replaces any earlier state outright; the stored object is shared, so later changes to
        // its var flags are seen by getLoginToProviderState.
        loginToProviderState = providerLoginState
    }

    /**
     * Gets the state of the login to the provider
     *
     * @param brandId the id of the brand, compared ignoring case
     * @return the stored state if it belongs to the given brand, null otherwise
     */
    override fun getLoginToProviderState(brandId: String): LoginToProviderState? =
        if (brandId.equals(loginToProviderState?.provider, ignoreCase = true)) {
            // A null stored state gives a null provider, which never equals the brandId, so the
            // null branch is taken.
            loginToProviderState
        } else {
            null
        }

    /**
     * The remote Result is passed through unchanged, with no mapping.
     */
    override suspend fun createServiceAccount(brandId: String): Result<Unit> =
        remote.createServiceAccount(brandId)

    override suspend fun getProvider(providerId: String): Result<Provider> {
        // Here a conversion exception is not caught, so it propagates to the caller instead of
        // becoming an Error.
        return when (val result = remote.getProvider(providerId)) {
            is Success -> { Success(data = result.data.toProvider()) }
            is Error -> result
        }
    }
}
