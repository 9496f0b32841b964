/*
 * Registers home-screen booking dependencies with Koin: two use cases created fresh per request,
 * two home item delegates and two widget data providers kept as singletons, and a booking
 * delegate. Each delegate and provider is also bound to a shared interface so it can be resolved
 * by that type as well as its own class.
 */
package com.calberio.maas.booking.koin

import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.maas.booking.domain.GetIncomingHomeBookingsUseCase
import com.calberio.maas.booking.domain.GetOngoingHomeBookingsUseCase
import com.calberio.maas.booking.domain.home.GetIncomingBookingsUseCase
import com.calberio.maas.booking.domain.home.GetOngoingBookingsUseCase
import com.calberio.maas.booking.ui.home.BookingDelegate
import com.calberio.maas.booking.ui.home.DefaultBookingDelegate
import com.calberio.maas.booking.ui.home.HomeItemIncomingBookingDelegate
import com.calberio.maas.booking.ui.home.HomeItemOngoingBookingDelegate
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import org.koin.dsl.bind
import org.koin.dsl.module

val homeBookingModule = module {
    // Each resolution builds a new instance, resolving repository and tokenRepository by type at
    // that moment.
    factory {
        GetIncomingHomeBookingsUseCase(
            repository = get(),
            tokenRepository = get()
        )
    }

    factory {
        GetOngoingHomeBookingsUseCase(
            repository = get(),
            tokenRepository = get()
        )
    }

    single {
        // Created once on first request, then reused, and registered under both its own class and
        // HomeItemDelegate.
        HomeItemIncomingBookingDelegate(
            incomingBookings = get(),
            sdkTagManager = get(),
            bookingDelegate = get()
        )
    } bind HomeItemDelegate::class

    single {
        HomeItemOngoingBookingDelegate(
            ongoingBookings = get(),
            sdkTagManager = get(),
            bookingDelegate = get()
        )
    } bind HomeItemDelegate::class

    single {
        // Single instance that is also resolvable as a WidgetDataProvider.
        GetIncomingBookingsUseCase(
            repository = get(),
            tokenRepository = get()
        )
    } bind WidgetDataProvider::class

    single {
        GetOngoingBookingsUseCase(
            repository = get(),
            tokenRepository = get()
        )
    } bind WidgetDataProvider::class
    factory {
        // A new instance per request, so each singleton delegate above gets its own
        // DefaultBookingDelegate when first created.
        DefaultBookingDelegate()
    } bind BookingDelegate::class
}
