/*
 * Koin definition that builds a SendCarSharingInteractionPostUseCase from two scope-resolved
 * dependencies, a general repository and a car repository, each typed by its named constructor
 * parameter; parameters are ignored.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.ridesharing.SendCarSharingInteractionPostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendCarSharingInteractionPostUseCaseDefinition :
    (Scope, ParametersHolder) -> SendCarSharingInteractionPostUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SendCarSharingInteractionPostUseCase {
        return SendCarSharingInteractionPostUseCase(
            repository = scope.get(),
            carRepository = scope.get(),
        )
    }
}
