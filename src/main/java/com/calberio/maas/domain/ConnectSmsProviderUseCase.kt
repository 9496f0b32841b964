/*
 * Forwards a provider id to the repository's authorize request and returns that Result unchanged
 * to the caller.
 */
package com.calberio.maas.domain

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.providers.ProviderRepository

class ConnectSmsProviderUseCase(private val repository: ProviderRepository) {

    suspend operator fun invoke(providerId: String): Result<Unit> {
        return repository.sendAuthorizeRequestProvider(providerId)
    }
}
