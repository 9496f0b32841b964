package com.calberio.repository.maas.data.providers

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers

/**
 * Interface to the providers data layer.
 */
interface ProviderRepository {

    /**
     * Store of the list of all Providers
     *
     * @return the list of Providers or a possible providing Error
     */
    fun getProviders(): Store<Unit, Result<Providers>>

    /**
     * Store of the highlighted Providers, fetched and cached apart from the full list.
     */
    fun getProvidersHighlight(): Store<Unit, Result<Providers>>

    /**
     * Get the list of QrCode providers
     *
     * @return List of Providers as Result
     */
    suspend fun getQrcodeProviders(): Result<List<Provider>>

    /**
     * Sends provider credentials to the remote service
     *
     * @param providerId the provider ID
     * @param token the provider token
     * @param verifierCode the verifier code, may be null
     * @return a success without data or a possible providing Error
     */
    suspend fun sendProviderToken(
        providerId: String,
        token: String,
        verifierCode: String? = null
    ): Result<Unit>

    /**
     * Sends an authorization request for a provider to the remote service
     *
     * @param providerId the provider ID
     * @return a success without data or a possible providing Error
     */
    suspend fun sendAuthorizeRequestProvider(providerId: String): Result<Unit>

    /**
     * Deletes the provider token at the remote service
     *
     * @param providerId the provider ID
     * @return a success without data or a possible providing Error
     */
    suspend fun deleteProviderToken(
        providerId: String
    ): Result<Unit>

    /**
     * Sets the state of the login to the provider
     *
     * @param providerLoginState the state of the login asked
     */
    fun setLoginToProviderState(providerLoginState: LoginToProviderState?)

    /**
     * Gets the state of the login to the provider
     *
     * @param brandId the id of the brand
     * @return the login state for this brand or null if there is none
     */
    fun getLoginToProviderState(brandId: String): LoginToProviderState?

    suspend fun createServiceAccount(brandId: String): Result<Unit>

    /**
     * Gets a single Provider by its ID; a remote failure comes back as an Error.
     */
    suspend fun getProvider(providerId: String): Result<Provider>
}
