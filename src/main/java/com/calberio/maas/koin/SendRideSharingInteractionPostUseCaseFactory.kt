/*
 * Koin factory that builds a SendRideSharingInteractionPostUseCase from the InteractionRepository
 * and RidesharingAdsRepository in the calling scope; no parameters are read.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.ridesharing.SendRideSharingInteractionPostUseCase
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.calberio.repository.maas.data.interaction.RidesharingAdsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendRideSharingInteractionPostUseCaseFactory : Function2<Scope, ParametersHolder, SendRideSharingInteractionPostUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): SendRideSharingInteractionPostUseCase {
        // Arguments are positional rather than named, so they must stay in the constructor's
        // parameter order: the InteractionRepository first, then the RidesharingAdsRepository.
        return SendRideSharingInteractionPostUseCase(
            scope.get<InteractionRepository>(),
            scope.get<RidesharingAdsRepository>()
        )
    }
}
