/*
 * Koin definition that builds the concrete MaasGetCarsVehicleUseCase from a scope-resolved
 * repository and network manager, but returns it as the interop GetCarsVehicleUseCase, so
 * consumers asking for that interface receive this implementation.
 */
package com.calberio.maas.koin

import com.calberio.feature.interop.maas.domain.GetCarsVehicleUseCase
import com.calberio.maas.domain.form.carsharing.MaasGetCarsVehicleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaasGetCarsVehicleUseCaseDefinition : (Scope, ParametersHolder) -> GetCarsVehicleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCarsVehicleUseCase {
        return MaasGetCarsVehicleUseCase(
            repository = scope.get(),
            appNetworkManager = scope.get()
        )
    }
}
