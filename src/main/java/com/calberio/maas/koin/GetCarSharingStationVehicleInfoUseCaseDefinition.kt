/*
 * Koin definition that builds a GetCarSharingStationVehicleInfoUseCase from a repository held in
 * the calling scope.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.carsharing.GetCarSharingStationVehicleInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarSharingStationVehicleInfoUseCaseDefinition :
    (Scope, ParametersHolder) -> GetCarSharingStationVehicleInfoUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetCarSharingStationVehicleInfoUseCase {
        // Koin throws during this resolution if the scope has no binding for the repository type.
        return GetCarSharingStationVehicleInfoUseCase(
            repository = scope.get()
        )
    }
}
