/*
 * Koin definition that constructs an UpdateInteractionUseCase with its repository resolved from
 * the current scope; parameters are unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.UpdateInteractionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateInteractionUseCaseDefinition :
    (Scope, ParametersHolder) -> UpdateInteractionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateInteractionUseCase {
        return UpdateInteractionUseCase(
            repository = scope.get()
        )
    }
}
