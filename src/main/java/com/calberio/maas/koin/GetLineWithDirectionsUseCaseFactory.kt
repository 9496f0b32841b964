/*
 * Binds the GetLineWithDirectionsUseCase interface to DefaultGetLineWithDirectionsUseCase, which
 * is built on the SchedulesRepository taken from the scope.
 */
package com.calberio.maas.koin

import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.maas.domain.schedules.DefaultGetLineWithDirectionsUseCase
import com.calberio.repository.schedules.SchedulesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLineWithDirectionsUseCaseFactory : Function2<Scope, ParametersHolder, GetLineWithDirectionsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetLineWithDirectionsUseCase {
        // Code that asks Koin for the interface gets this concrete class, so switching
        // implementations means changing only this constructor call.
        return DefaultGetLineWithDirectionsUseCase(
            repository = scope.get<SchedulesRepository>(),
        )
    }
}
