/*
 * Koin factory that creates a GetCarSharingFormDatesUseCase backed by the InteractionRepository
 * resolved from the calling scope; no runtime parameters are read.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.carsharing.GetCarSharingFormDatesUseCase
import com.calberio.repository.maas.data.interaction.InteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarSharingFormDatesUseCaseFactory : Function2<Scope, ParametersHolder, GetCarSharingFormDatesUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetCarSharingFormDatesUseCase {
        // scope.get fails at creation time if no InteractionRepository definition is reachable.
        return GetCarSharingFormDatesUseCase(
            repository = scope.get<InteractionRepository>(),
        )
    }
}
