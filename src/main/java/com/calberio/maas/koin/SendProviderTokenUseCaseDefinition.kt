/*
 * Creates a SendProviderTokenUseCase for Koin by wiring in the ProviderRepository taken from the
 * calling scope; the ParametersHolder argument is not read, hence the suppressed warning.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.SendProviderTokenUseCase
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER", "RemoveExplicitTypeArguments")
internal object SendProviderTokenUseCaseDefinition : (Scope, ParametersHolder) -> SendProviderTokenUseCase{
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendProviderTokenUseCase {
        return SendProviderTokenUseCase(repository = scope.get<ProviderRepository>())
    }
}
