/*
 * Passes a provider id, a token and an optional verifier code, null by default, to the repository
 * and returns its Result unchanged.
 */
package com.calberio.maas.domain

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.providers.ProviderRepository

class SendProviderTokenUseCase(private val repository: ProviderRepository) {

    suspend operator fun invoke(providerId: String, token: String, verifierCode: String? = null): Result<Unit> {
        return repository.sendProviderToken(providerId, token, verifierCode)
    }
}
