/*
 * Acts as a Koin factory function for GetProvidersUseCase: each invoke resolves ProviderRepository
 * from the scope and passes it in, while the passed parameters go unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.providers.GetProvidersUseCase
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER", "RemoveExplicitTypeArguments")
internal object GetProvidersUseCaseDefinition : (Scope, ParametersHolder) -> GetProvidersUseCase{
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetProvidersUseCase {
        return GetProvidersUseCase(repository = scope.get<ProviderRepository>())
    }
}
