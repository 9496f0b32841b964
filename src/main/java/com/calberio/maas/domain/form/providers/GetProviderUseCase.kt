/*
 * Fetches a single provider by id from the repository. A null mspId throws NullPointerException at
 * the !! rather than producing a Result.Error.
 */
package com.calberio.maas.domain.form.providers

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.Provider
import com.calberio.repository.maas.data.providers.ProviderRepository

internal class GetProviderUseCase(val repository: ProviderRepository) {

    suspend operator fun invoke(
        mspId: String?,
    ) : Result<Provider> {
        return repository.getProvider(mspId!!)
    }
}
