/*
 * Koin definition that builds a SendRideHailingInteractionPostUseCase, resolving both its
 * repository and its ride-hailing local data source from the scope; both bindings must be
 * registered for resolution to succeed.
 */
package com.calberio.maas.koin

import com.calberio.maas.domain.form.ridesharing.SendRideHailingInteractionPostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendRideHailingInteractionPostUseCaseDefinition :
    (Scope, ParametersHolder) -> SendRideHailingInteractionPostUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SendRideHailingInteractionPostUseCase {
        return SendRideHailingInteractionPostUseCase(
            repository = scope.get(),
            rideHailingLocalDataSource = scope.get(),
        )
    }
}
