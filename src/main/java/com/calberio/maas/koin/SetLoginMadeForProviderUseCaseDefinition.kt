/*
 * Koin definition that creates a SetLoginMadeForProviderUseCase whose repository is resolved from
 * the given scope; passed parameters are not used.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.providers.SetLoginMadeForProviderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetLoginMadeForProviderUseCaseDefinition:(Scope, ParametersHolder) -> SetLoginMadeForProviderUseCase{
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetLoginMadeForProviderUseCase = SetLoginMadeForProviderUseCase(
            repository = scope.get()
    )
}
