/*
 * Koin factory for OrderWaitingViewModel that combines two String values supplied by the caller
 * with the BookingRepository resolved from the scope.
 */
package com.calberio.maas.koin

import com.calberio.maas.ui.order.OrderWaitingViewModel
import com.calberio.repository.maas.data.bookings.BookingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderWaitingViewModelFactory : Function2<Scope, ParametersHolder, OrderWaitingViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): OrderWaitingViewModel {
        // The caller must pass at least two String parameters; elements 0 and 1 fill the first two
        // constructor arguments in that order, and a missing or non-String element makes
        // resolution fail.
        return OrderWaitingViewModel(
            it.elementAt<String>(0, String::class),
            it.elementAt<String>(1, String::class),
            bookingRepository = scope.get<BookingRepository>(),
        )
    }
}
