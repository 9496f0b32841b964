/*
 * Implements MaasRepository on top of the MaaS repositories and navigation. getTaxiAction turns a
 * taxi search request into a MaasUsageTaxiWebservice action. It maps the server's type string
 * PRIMARY_ACTION, SECONDARY_ACTION or INFO_ACTION to PRIMARY, SECONDARY or TERTIARY, and throws
 * IllegalStateException for any other string. It copies the enabled flag, label key, provider and
 * quote ids, and turns both end points into search locations. clearProviderLoginState overwrites
 * the login state held by ProviderRepository. navigateToBooking opens the booking detail fragment
 * with an ItemDetailContext.Booking argument.
 */
package com.calberio.maas

import androidx.core.os.bundleOf
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.features.navigateToFeatureFragment
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.action.Action.Maas.MaasUsageTaxiWebservice
import com.calberio.model.core.data.action.Action.Maas.MaasUsageTaxiWebservice.SearchParameters
import com.calberio.model.core.data.journey.TaxiSearchRequest
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.repository.maas.data.carsharing.CarSharingRepository
import com.calberio.repository.maas.data.interaction.InteractionRepository
import com.calberio.repository.maas.data.providers.LoginToProviderState
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.repository.maas.data.tod.TodRepository
import com.ncapdevi.fragnav.NavController

/**
 * What the other features ask of MaaS: the taxi action of a roadmap step, leaving a provider's
 * login form, and opening a booking.
 */
internal class MaasRepositoryFeature(
    private val providerRepository: ProviderRepository,
    private val interactionRepository: InteractionRepository,
    private val bookingRepository: BookingRepository,
    private val carSharingRepository: CarSharingRepository,
    private val todRepository: TodRepository,
    private val appNetworkManager: AppNetworkManager,
) : MaasRepository {

    /**
     * The taxi usage action of a ride hailing step, built from the quote of the step.
     */
    override fun getTaxiAction(request: TaxiSearchRequest): Action = MaasUsageTaxiWebservice(
        type = when (request.action.elementTypeAction) {
            "PRIMARY_ACTION" -> Action.Type.PRIMARY
            "SECONDARY_ACTION" -> Action.Type.SECONDARY
            "INFO_ACTION" -> Action.Type.TERTIARY
            else -> throw IllegalStateException("Unknown action type: ${request.action.elementTypeAction}")
        },
        enabled = request.action.enabledAction,
        label = Action.Label(request.action.labelKeyAction),
        brandId = request.providerId,
        quoteId = request.quoteId,
        searchParameters = SearchParameters(
            from = request.from.poi.toLocation(),
            startDate = request.startDate,
            to = request.to.poi.toLocation()
        )
    )

    /**
     * Forgets that a login was asked to a provider, so the next form starts anew.
     */
    override fun clearProviderLoginState() {
        // The whole state is replaced rather than edited, so nothing the previous state held about
        // a provider survives.
        providerRepository.setLoginToProviderState(LoginToProviderState(provider = ""))
    }

    /**
     * Opens the detail of a booking, as its home card does.
     */
    override fun navigateToBooking(navController: NavController, bookingId: String, providerId: String) {
        // The booking and provider ids travel in the bundle under the key itemContext;
        // BookingListFragment.openBooking builds the same bundle.
        navController.navigateToFeatureFragment(
            BOOKING_DETAIL_FRAGMENT,
            bundleOf("itemContext" to ItemDetailContext.Booking(bookingId, providerId))
        )
    }

    /**
     * The Poi's name becomes the label, and its LatLng is split into separate latitude and
     * longitude values.
     */
    private fun Poi.toLocation() = SearchParameters.Location(
        id = id,
        label = name,
        latitude = latLng.latitude,
        longitude = latLng.longitude
    )

    private companion object {
        // The destination is named by its fully qualified class name as a plain string, so the
        // compiler does not catch a rename of that class.
        const val BOOKING_DETAIL_FRAGMENT =
            "com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment"
    }
}
