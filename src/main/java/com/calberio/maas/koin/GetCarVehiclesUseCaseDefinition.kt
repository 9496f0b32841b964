/*
 * Koin definition that constructs a GetCarVehiclesUseCase with its repository resolved from the
 * current scope; parameters are unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.carsharing.GetCarVehiclesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarVehiclesUseCaseDefinition : (Scope, ParametersHolder) -> GetCarVehiclesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCarVehiclesUseCase {
        return GetCarVehiclesUseCase(
            repository = scope.get()
        )
    }
}
