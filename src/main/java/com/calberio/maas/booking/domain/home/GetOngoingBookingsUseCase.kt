/*
 * Supplies the ongoing-trips home panel in the same way as the incoming one. It requires a
 * connected user, reads ongoing bookings from the repository and reuses toIncomingCard to build
 * each card. It emits nothing without a user, null when there are no usable cards, and one
 * DataSection otherwise. A booking whose card fails to build is logged and left out, so it does
 * not fail the whole flow.
 */
package com.calberio.maas.booking.domain.home

import com.calberio.core.utilities.result.getOrNull
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.sdk.data.commons.RequireUserException
import com.calberio.features.navigateToFeatureFragment
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.`is`.android.sharedextensions.bundleOf
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetOngoingBookingsUseCase(
    private val repository: BookingRepository,
    private val tokenRepository: TokenRepository
) : WidgetDataProvider {

    override val provides: HomePanelsV2
        get() = HomePanelsV2.ONGOING_TRIPS

    /**
     * Each collection re-checks the user and re-queries the repository, and emits at most once.
     */
    override fun invoke(): Flow<Section?> = flow {
        if (!tokenRepository.hasConnectedUser()) {
            Timber.w(RequireUserException("Ongoing bookings needs user authentication which it currently doesn't have. Aborting."))
            // Completes the flow with no emission at all, which differs from the null emitted for
            // an empty result.
            return@flow
        }

        // A failed result turns into an empty list, so a fetch error leads to emit(null) just as
        // zero bookings do.
        val bookings = repository.getOngoingBookings().getOrNull()
            ?.mapNotNull {
                // Exceptions from card building, such as a null brand logo or primary color,
                // remove only that booking. Two bookings with one faulty booking still give a
                // one-card section.
                try { it.toIncomingCard(action = clickAction(it)) }
                catch (e: Exception) {
                    Timber.parser(Booking::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            }.orEmpty()

        if (bookings.isNotEmpty()) {
            emit(DataSection(bookings))
        } else {
            emit(null)
        }
    }

    // Opens the booking's commercial brand item detail screen
    private fun clickAction(booking: Booking): (NavigationFragment) -> Unit = { fragment ->
        fragment.findNavController().navigateToFeatureFragment(
            "com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment",
            bundleOf(
                "itemContext" to ItemDetailContext.Booking(
                    booking.id,
                    booking.brand.id
                )
            )
        )
    }
}
