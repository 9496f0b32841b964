/*
 * Koin definition producing a SendLoginFormInteractionPostUseCase with its repository taken from
 * the scope at resolution time, without using the passed parameters.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.login.SendLoginFormInteractionPostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendLoginFormInteractionPostUseCaseDefinition :
    (Scope, ParametersHolder) -> SendLoginFormInteractionPostUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SendLoginFormInteractionPostUseCase {
        return SendLoginFormInteractionPostUseCase(
            repository = scope.get()
        )
    }
}
