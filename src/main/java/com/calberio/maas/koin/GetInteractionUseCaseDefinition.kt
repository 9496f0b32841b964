/*
 * Koin definition that constructs a GetInteractionUseCase with its repository resolved from the
 * current scope; parameters are unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.GetInteractionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInteractionUseCaseDefinition : (Scope, ParametersHolder) -> GetInteractionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetInteractionUseCase {
        return GetInteractionUseCase(
            repository = scope.get()
        )
    }
}
