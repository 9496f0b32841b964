/*
 * Creates a ServicesSmsViewModel for Koin, resolving the token sender, resources, tag manager and
 * validation delegate from the scope by type; the parameters argument is never read.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.services.ServicesSmsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServicesSmsViewModelDefinition : Function2<Scope, ParametersHolder, ServicesSmsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServicesSmsViewModel =
        ServicesSmsViewModel(
            sendProviderToken = scope.get(),
            resources = scope.get(),
            tagManager = scope.get(),
            validationDelegate = scope.get()
        )
}
