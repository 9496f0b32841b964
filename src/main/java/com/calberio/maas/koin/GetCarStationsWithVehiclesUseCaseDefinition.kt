/*
 * Serves as a Koin definition function that creates a GetCarStationsWithVehiclesUseCase, pulling
 * its CarVehicleRepository from the scope and ignoring any parameters passed in.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.carsharing.GetCarStationsWithVehiclesUseCase
import com.calberio.repository.maas.data.interaction.CarVehicleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER", "RemoveExplicitTypeArguments")
internal object GetCarStationsWithVehiclesUseCaseDefinition : (Scope, ParametersHolder) -> GetCarStationsWithVehiclesUseCase{
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCarStationsWithVehiclesUseCase {
        // Resolution fails if the scope has no CarVehicleRepository binding.
        return GetCarStationsWithVehiclesUseCase(repository = scope.get<CarVehicleRepository>())
    }
}
