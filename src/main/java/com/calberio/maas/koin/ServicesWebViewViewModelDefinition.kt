/*
 * Creates a ServicesWebViewViewModel for Koin from six dependencies resolved in the scope,
 * covering provider token sending, tag management, network, token storage and user session; each
 * needs a registered definition, and caller parameters are unused.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.services.ServicesWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServicesWebViewViewModelDefinition : Function2<Scope, ParametersHolder, ServicesWebViewViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ServicesWebViewViewModel(
        sendProviderToken = scope.get(),
        setLoginMadeFor = scope.get(),
        tagManager = scope.get(),
        appNetwork = scope.get(),
        tokenRepository = scope.get(),
        userSession = scope.get()
    )
}
