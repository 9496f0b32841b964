/*
 * Builds a BookingNotificationChannelBuilder for Koin by passing it the Android context registered
 * in the resolving scope; the parameters holder is ignored.
 */
package com.calberio.maas.koin

import com.calberio.maas.notifications.BookingNotificationChannelBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingNotificationChannelBuilderFactory : Function2<Scope, ParametersHolder, BookingNotificationChannelBuilder> {
    override fun invoke(scope: Scope, it: ParametersHolder): BookingNotificationChannelBuilder {
        // androidContext() fails if the Koin application was started without an Android context.
        return BookingNotificationChannelBuilder(
            context = scope.androidContext(),
        )
    }
}
