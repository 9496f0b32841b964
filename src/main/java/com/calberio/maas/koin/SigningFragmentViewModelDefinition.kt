/*
 * Gives Koin a SigningFragmentViewModel from its no-argument constructor; both invoke arguments
 * are ignored and exist only to fit Koin's definition type.
 */
package com.calberio.maas.koin

import com.calberio.maas.booking.ui.termsofuse.SigningFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SigningFragmentViewModelDefinition : Function2<Scope, ParametersHolder, SigningFragmentViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SigningFragmentViewModel(
    )
}
