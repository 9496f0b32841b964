/*
 * Koin definition that builds a GetCarSharingStationsUseCase, resolving its single repository
 * dependency from the scope and ignoring passed parameters.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.carsharing.GetCarSharingStationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarSharingStationsUseCaseDefinition : (Scope, ParametersHolder) -> GetCarSharingStationsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCarSharingStationsUseCase {
        return GetCarSharingStationsUseCase(
            repository = scope.get()
        )
    }
}
