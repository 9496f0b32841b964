/*
 * Koin factory that builds a GetRidesharingAdsHeaderUseCase using the InteractionRepository
 * resolved from the calling scope; no runtime parameters are consumed.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsHeaderUseCase
import com.calberio.repository.maas.data.interaction.InteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRidesharingAdsHeaderUseCaseFactory : Function2<Scope, ParametersHolder, GetRidesharingAdsHeaderUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRidesharingAdsHeaderUseCase {
        // A missing InteractionRepository definition makes this creation fail.
        return GetRidesharingAdsHeaderUseCase(
            repository = scope.get<InteractionRepository>(),
        )
    }
}
