/*
 * Binds the GetLinesWithModesUseCase interface to DefaultGetLinesWithModesUseCase, backed by the
 * SchedulesRepository resolved from the scope.
 */
package com.calberio.maas.koin

import com.calberio.feature.interop.schedules.domain.GetLinesWithModesUseCase
import com.calberio.maas.domain.schedules.DefaultGetLinesWithModesUseCase
import com.calberio.repository.schedules.SchedulesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLinesWithModesUseCaseFactory : Function2<Scope, ParametersHolder, GetLinesWithModesUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetLinesWithModesUseCase {
        // The declared return type is the interface, so callers never depend on the Default class
        // directly.
        return DefaultGetLinesWithModesUseCase(
            repository = scope.get<SchedulesRepository>(),
        )
    }
}
