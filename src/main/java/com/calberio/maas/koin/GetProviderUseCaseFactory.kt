/*
 * Koin factory that creates a GetProviderUseCase from the scope's ProviderRepository, ignoring any
 * parameters passed to invoke.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.providers.GetProviderUseCase
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProviderUseCaseFactory : Function2<Scope, ParametersHolder, GetProviderUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetProviderUseCase {
        // get throws when the ProviderRepository definition is absent, so the use case is never
        // built without it.
        return GetProviderUseCase(
            repository = scope.get<ProviderRepository>(),
        )
    }
}
