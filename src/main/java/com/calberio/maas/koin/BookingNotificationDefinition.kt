/*
 * Koin definition that builds a new DefaultBookingNotification on every invocation, ignoring both
 * the scope and any passed parameters, and exposes it as BookingNotification.
 */
package com.calberio.maas.koin

import com.calberio.feature.interop.maas.BookingNotification
import com.calberio.maas.DefaultBookingNotification
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingNotificationDefinition : (Scope, ParametersHolder) -> BookingNotification {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingNotification =
        DefaultBookingNotification()
}
