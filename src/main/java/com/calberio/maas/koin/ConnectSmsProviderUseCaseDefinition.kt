/*
 * Builds a ConnectSmsProviderUseCase for Koin by resolving ProviderRepository from the given
 * scope; the parameters holder is never read, which is why its warning is suppressed.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.ConnectSmsProviderUseCase
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER", "RemoveExplicitTypeArguments")
internal object ConnectSmsProviderUseCaseDefinition : (Scope, ParametersHolder) -> ConnectSmsProviderUseCase{
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectSmsProviderUseCase {
        return ConnectSmsProviderUseCase(repository = scope.get<ProviderRepository>())
    }
}
