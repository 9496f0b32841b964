/*
 * Koin factory that creates a GetProServiceUseCase on top of the ProviderRepository resolved from
 * the calling scope; runtime parameters are unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.providers.GetProServiceUseCase
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProServiceUseCaseFactory : Function2<Scope, ParametersHolder, GetProServiceUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetProServiceUseCase {
        // Creation fails if no ProviderRepository definition is available.
        return GetProServiceUseCase(
            repository = scope.get<ProviderRepository>(),
        )
    }
}
