/*
 * Koin factory that builds a GetFormInfoUseCase from the scope's InteractionRepository and Android
 * Resources, ignoring any passed parameters.
 */
package com.calberio.maas.koin

import android.content.res.Resources
import com.calberio.maas.domain.form.carsharing.GetFormInfoUseCase
import com.calberio.repository.maas.data.interaction.InteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFormInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetFormInfoUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetFormInfoUseCase {
        // Both lookups use get, so each definition must exist or creation fails.
        return GetFormInfoUseCase(
            repository = scope.get<InteractionRepository>(),
            res = scope.get<Resources>(),
        )
    }
}
