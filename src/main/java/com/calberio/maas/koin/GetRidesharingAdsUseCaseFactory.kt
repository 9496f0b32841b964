/*
 * Koin factory for GetRidesharingAdsUseCase that combines the scope's AppNetworkManager with the
 * RidesharingAdsRepository; the parameters holder is not read.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsUseCase
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.data.interaction.RidesharingAdsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRidesharingAdsUseCaseFactory : Function2<Scope, ParametersHolder, GetRidesharingAdsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRidesharingAdsUseCase {
        // Named arguments decouple this call from constructor parameter order, and both
        // dependencies are required, so a missing definition stops creation.
        return GetRidesharingAdsUseCase(
            appNetworkManager = scope.get<AppNetworkManager>(),
            repository = scope.get<RidesharingAdsRepository>(),
        )
    }
}
