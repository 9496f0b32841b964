/*
 * Koin definition that creates a GetCarSharingStationsSearchFormUseCase, ignoring passed
 * parameters.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.carsharing.GetCarSharingStationsSearchFormUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarSharingStationsSearchFormUseCaseDefinition :
    (Scope, ParametersHolder) -> GetCarSharingStationsSearchFormUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetCarSharingStationsSearchFormUseCase {
        // scope.get() takes its target type from the declared type of the repository constructor
        // parameter, so changing that parameter's type changes which binding is looked up.
        return GetCarSharingStationsSearchFormUseCase(
            repository = scope.get()
        )
    }
}
