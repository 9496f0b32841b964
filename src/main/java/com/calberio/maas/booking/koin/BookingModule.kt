/*
 * Registers the bookings feature with Koin. Use cases are factories, so each injection gets a new
 * instance, and GetBookingUseCase is bound to its MaasGetBookingUseCase implementation. Both list
 * view models receive their use case through get(), which Koin resolves by constructor parameter
 * type.
 */
package com.calberio.maas.booking.koin

import com.calberio.maas.booking.domain.GetActiveBookingsUseCase
import com.calberio.maas.booking.domain.GetBookingUseCase
import com.calberio.maas.booking.domain.GetPastBookingsUseCase
import com.calberio.maas.booking.domain.MaasGetBookingUseCase
import com.calberio.maas.booking.ui.ActiveBookingsViewModel
import com.calberio.maas.booking.ui.PastBookingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The bookings screens: active and past lists, and one booking's detail.
 */
val bookingModule = module {
    factory { GetActiveBookingsUseCase(get()) }
    factory { GetPastBookingsUseCase(get()) }
    factory<GetBookingUseCase> { MaasGetBookingUseCase(get()) }

    viewModel { ActiveBookingsViewModel(get()) }
    viewModel { PastBookingsViewModel(get()) }
}
