/*
 * Creates a FormViewModel for Koin, combining a caller-supplied SavedStateHandle with the
 * form-posting, login and interaction use cases, repository, preferences and dispatcher provider
 * resolved from the scope.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.form.FormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormViewModelDefinition : Function2<Scope, ParametersHolder, FormViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FormViewModel =
        FormViewModel(
            savedStateHandle = parametersHolder.get(),
            getInteractions = scope.get(),
            updateInteractions = scope.get(),
            postCarsharingForm = scope.get(),
            postRidesharingForm = scope.get(),
            postRideHailingForm = scope.get(),
            postLoginForm = scope.get(),
            updateProviderLogin = scope.get(),
            maasRepository = scope.get(),
            appNetworkManager = scope.get(),
            preferences = scope.get(),
            coroutinesDispatcherProvider = scope.get()
        )
}
