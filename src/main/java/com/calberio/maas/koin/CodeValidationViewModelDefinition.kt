/*
 * Gives Koin a CodeValidationViewModel from its no-argument constructor; the scope and parameters
 * are ignored and kept only to fit the definition signature.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.codevalidation.CodeValidationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CodeValidationViewModelDefinition : Function2<Scope, ParametersHolder, CodeValidationViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CodeValidationViewModel(
    )
}
