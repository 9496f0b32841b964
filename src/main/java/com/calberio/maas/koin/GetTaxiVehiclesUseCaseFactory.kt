/*
 * Koin factory that creates a GetTaxiVehiclesUseCase from the scope's RideHailingLocalDataSource
 * and the Android Resources, with no runtime parameters.
 */
package com.calberio.maas.koin

import android.content.res.Resources
import com.calberio.maas.domain.form.carsharing.GetTaxiVehiclesUseCase
import com.calberio.repository.maas.data.ridehailing.RideHailingLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTaxiVehiclesUseCaseFactory : Function2<Scope, ParametersHolder, GetTaxiVehiclesUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetTaxiVehiclesUseCase {
        // Both dependencies are fetched with get, so creation fails if either one is not defined
        // in the scope.
        return GetTaxiVehiclesUseCase(
            localDataSource = scope.get<RideHailingLocalDataSource>(),
            res = scope.get<Resources>(),
        )
    }
}
