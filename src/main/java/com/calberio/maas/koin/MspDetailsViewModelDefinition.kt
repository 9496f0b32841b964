/*
 * Creates an MspDetailsViewModel for Koin from dependencies resolved in the scope; caller
 * parameters are not used.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MspDetailsViewModelDefinition : Function2<Scope, ParametersHolder, MspDetailsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MspDetailsViewModel =
        MspDetailsViewModel(
            getProviderUseCase = scope.get(),
            actionInterop = scope.getOrNull(),
            getUser = scope.get(),
            sdkTagManager = scope.get()
        )
}
