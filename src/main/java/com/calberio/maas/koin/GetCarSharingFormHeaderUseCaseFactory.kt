/*
 * Koin factory for GetCarSharingFormHeaderUseCase, wiring in the InteractionRepository and the
 * Android Resources, both resolved from the scope given to invoke.
 */
package com.calberio.maas.koin

import android.content.res.Resources
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormHeaderUseCase
import com.calberio.repository.maas.data.interaction.InteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarSharingFormHeaderUseCaseFactory : Function2<Scope, ParametersHolder, GetCarSharingFormHeaderUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetCarSharingFormHeaderUseCase {
        // Both dependencies are required: creation fails if either definition is missing from the
        // scope.
        return GetCarSharingFormHeaderUseCase(
            repository = scope.get<InteractionRepository>(),
            res = scope.get<Resources>(),
        )
    }
}
