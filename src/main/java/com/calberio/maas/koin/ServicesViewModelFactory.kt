/*
 * Koin factory for ServicesViewModel that resolves its saved-state handle, providers use case, tag
 * manager, dispatcher provider and an optional ActionInterop from the same scope; runtime
 * parameters are ignored.
 */
package com.calberio.maas.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.core.data.actions.ActionInterop
import com.calberio.maas.domain.form.providers.GetProvidersUseCase
import com.calberio.maas.ui.services.ServicesViewModel
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServicesViewModelFactory : Function2<Scope, ParametersHolder, ServicesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ServicesViewModel {
        // Every dependency except ActionInterop is required and fails creation if undefined, while
        // getOrNull yields null for ActionInterop when no definition exists, so the view model
        // must handle its absence.
        return ServicesViewModel(
            handle = scope.get<SavedStateHandle>(),
            providers = scope.get<GetProvidersUseCase>(),
            sdkTagManager = scope.get<SDKTagManager>(),
            actionInterop = scope.getOrNull<ActionInterop>(),
            dispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
        )
    }
}
