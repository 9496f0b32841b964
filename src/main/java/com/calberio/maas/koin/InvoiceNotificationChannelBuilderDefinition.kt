/*
 * Gives Koin an InvoiceNotificationChannelBuilder bound to the application Context.
 */
package com.calberio.maas.koin

import com.calberio.maas.notifications.InvoiceNotificationChannelBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceNotificationChannelBuilderDefinition : Function2<Scope, ParametersHolder, InvoiceNotificationChannelBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = InvoiceNotificationChannelBuilder(
        context = scope.androidContext()
    )
}
