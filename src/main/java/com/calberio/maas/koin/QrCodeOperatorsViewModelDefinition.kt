/*
 * Gives Koin a QrCodeOperatorsViewModel whose only dependency, the providers repository, is
 * resolved from the scope; caller parameters are ignored.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.qrcode.QrCodeOperatorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrCodeOperatorsViewModelDefinition : Function2<Scope, ParametersHolder, QrCodeOperatorsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        QrCodeOperatorsViewModel(providersRepository = scope.get())
}
