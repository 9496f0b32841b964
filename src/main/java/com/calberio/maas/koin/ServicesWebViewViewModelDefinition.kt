package com.calberio.maas.koin

import com.calberio.maas.ui.services.ServicesWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ServicesWebViewViewModel; the parameters holder is ignored and all six
 * collaborators must be bound in the scope.
 */
internal object ServicesWebViewViewModelDefinition : Function2<Scope, ParametersHolder, ServicesWebViewViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ServicesWebViewViewModel(
        sendProviderTokenUseCase = scope.get(),
        setLoginMadeForProviderUseCase = scope.get(),
        sdkTagManager = scope.get(),
        appNetworkManager = scope.get(),
        tokenRepository = scope.get(),
        userSession = scope.get()
    )
}
