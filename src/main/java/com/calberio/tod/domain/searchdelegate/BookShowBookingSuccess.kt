/*
 * Shows the booking-success alert through the delegate's alerts helper and hands it two callbacks:
 * one that opens the booking and one that returns to the root screen. Both callbacks share the
 * same NavController, and the opening callback also receives the booking and provider ids and the
 * booking state.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import android.content.DialogInterface
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.tod.data.TodState
import com.ncapdevi.fragnav.NavController

internal class BookShowBookingSuccess(
    private val delegate: TodFlexibleSearchDelegate,
    private val operator: AppNetwork.Operator,
    private val context: Context,
    private val navController: NavController,
    private val bookingId: String,
    private val providerId: String,
    private val state: TodState.TodBook,
) {
    /**
     * Suspends until the alerts helper returns the dialog, then hands that DialogInterface back to
     * the caller so it can dismiss or track it.
     */
    suspend operator fun invoke(): DialogInterface {
        return delegate.paulAlerts.showBookingSuccess(
            operator,
            context,
            BookNavigateToBooking(delegate, navController, bookingId, providerId, state),
            BookPopBackToRoot(navController),
            false,
        )
    }
}
