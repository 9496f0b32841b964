/*
 * Builds the home screen's incoming-trips panel. getAdapterItems loads items, getFilter keeps
 * confirmed bookings and the incoming header, and setCustomCardOptions restyles each booking card
 * in place. The single adapter delegate from getCustomDelegates handles a booking tap. It records
 * analytics, then opens the brand item detail screen through the given fragment's nav controller.
 */
package com.calberio.maas.booking.ui.home

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.design.R
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.booking.data.model.HomeBookingItem
import com.calberio.maas.booking.data.model.IncomingTripsItemHeader
import com.calberio.maas.booking.domain.GetIncomingHomeBookingsUseCase
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.maas.data.booking.Booking
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.trackbuilder.extras
import com.`is`.android.sharedextensions.bundleOf
import com.ncapdevi.fragnav.NavigationFragment

class HomeItemIncomingBookingDelegate(
    private val incomingBookings: GetIncomingHomeBookingsUseCase,
    private val sdkTagManager: SDKTagManager,
    private val bookingDelegate: BookingDelegate
) : HomeItemDelegate {

    /**
     * Passes on the use case result, success or failure, unfiltered; deciding which items belong
     * here is left to getFilter.
     */
    override suspend fun getAdapterItems(): Result<List<HomeItem>> =
        incomingBookings()

    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<HomeItem>>> =
        listOf(
            bookingDelegate { item ->
                sdkTagManager.track {
                    // The same tap is reported twice, as a mixpanel event and as a batch event;
                    // here the brand name is passed as is, even when null.
                    mixpanel(Events.HOME_SHUTTER_INCOMING.value) {
                        extras {
                            extra(
                                Events.MSP.value to item.brand.name
                            )
                        }
                    }
                    batch(Events.HOME_SHUTTER_INCOMING) {
                        tags = mutableListOf<BaseTag>().apply {
                            // The MSP tag is added only for a non-null brand name, so a booking
                            // without one sends an empty tag list.
                            item.brand.name?.let {
                                add(BaseTag(Events.MSP.value, it))
                            }
                        }
                    }
                }

                // Runs after tracking and opens the destination by class name, with the booking id
                // and brand id under the itemContext key.
                fragment.findNavController().navigateToFeatureFragment(
                    "com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment",
                    bundleOf(
                        "itemContext" to ItemDetailContext.Booking(
                            item.id,
                            item.brand.id
                        )
                    )
                )
            }
        )

    /**
     * Only CONFIRMED bookings pass, so a REQUESTED or ONGOING booking is left to the ongoing
     * panel's filter.
     */
    override fun getFilter(item: HomeItem): Boolean =
        (item is HomeBookingItem && item.status == Booking.Status.CONFIRMED) || item is IncomingTripsItemHeader

    override fun getHomePanelName(): HomePanels =
        HomePanels.INCOMING_TRIPS

    override fun setCustomCardOptions(
        list: MutableList<HomeItem>,
        itemIndex: Int,
        aboveItem: HomeItem?,
        belowItem: HomeItem?
    ) {
        // The header and other non-booking items stay as they are. A booking is rebuilt with copy
        // and written back into the same slot. Both color slots take the brand primary color, so a
        // missing color leaves both null.
        val incomingBooking = list[itemIndex]
        if (incomingBooking is HomeBookingItem) {
            list[itemIndex] = incomingBooking.copy(
                cardOptions = HomeItem.CardOptions(
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    8,
                    incomingBooking.brand.primaryColor?.let { ColorResource(it) },
                    R.drawable.around_me_card_view_cornered_stroke,
                    incomingBooking.brand.primaryColor?.let { ColorResource(it) }
                )
            )
        }
    }
}
