/*
 * Handles the "view booking" choice after a booking succeeds: it first writes the booking state,
 * with its first property set to null, into the delegate's state flow, and then asks the
 * repository to navigate to the booking.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.tod.data.TodState
import com.ncapdevi.fragnav.NavController
import kotlinx.coroutines.flow.update

internal class BookNavigateToBooking(
    private val delegate: TodFlexibleSearchDelegate,
    private val navController: NavController,
    private val bookingId: String,
    private val providerId: String,
    private val state: TodState.TodBook,
) : () -> Unit {
    override fun invoke() {
        // The state is updated before navigating so that the booking screen is opened after the
        // search state has been replaced.
        delegate._state.update {
            state.copy(null)
        }
        delegate.maasRepository.navigateToBooking(navController, bookingId, providerId)
    }
}
