/*
 * Streams the provider list and narrows each data emission to the pro service whose id equals
 * mspId. Errors from the repository pass through unchanged. When no service matches, the !! throws
 * and the exception is wrapped as Result.Error, so the flow keeps running.
 */
package com.calberio.maas.domain.form.providers

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.Provider
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.`is`.android.sharedextensions.mapData
import kotlinx.coroutines.flow.Flow

internal class GetProServiceUseCase(val repository: ProviderRepository) {

    operator fun invoke(
        mspId: String,
    ) : Flow<StoreResponse<Result<Provider>>> {

        // With refresh = false, Store can answer from a cached copy without starting a new fetch.
        return repository.getProviders().stream(StoreRequest.cached(Unit, refresh = false))
            .mapData { providers ->
                when (providers) {
                    is Result.Error -> providers
                    is Result.Success -> {

                        try {
                            val provider = providers.data.proServices.firstOrNull { it.id == mspId }!!
                            Result.Success(provider)
                        } catch (exception: Exception) {
                            Result.Error(exception)
                        }
                    }
                }
            }
    }
}
