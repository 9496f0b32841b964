/*
 * Koin definition producing a SelectCarSharingStationUseCase whose repository comes from the
 * scope; the parameters holder is ignored.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.carsharing.SelectCarSharingStationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCarSharingStationUseCaseDefinition :
    (Scope, ParametersHolder) -> SelectCarSharingStationUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SelectCarSharingStationUseCase {
        return SelectCarSharingStationUseCase(
            repository = scope.get()
        )
    }
}
