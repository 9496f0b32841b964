/*
 * Builds the home screen's ongoing-trips panel. Its items come from the ongoing bookings use case,
 * and getFilter admits ongoing or requested bookings plus the ongoing header. setCustomCardOptions
 * gives booking cards the same style as the incoming panel. Tapping a booking sends a live-trip
 * analytics event, then opens the brand item detail screen for that booking through the given
 * fragment's nav controller.
 */
package com.calberio.maas.booking.ui.home

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.design.R
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.booking.data.model.HomeBookingItem
import com.calberio.maas.booking.data.model.OngoingTripsItemHeader
import com.calberio.maas.booking.domain.GetOngoingHomeBookingsUseCase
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

class HomeItemOngoingBookingDelegate(
    private val ongoingBookings: GetOngoingHomeBookingsUseCase,
    private val sdkTagManager: SDKTagManager,
    private val bookingDelegate: BookingDelegate
) : HomeItemDelegate {

    /**
     * No declared return type, so the type is whatever the ongoing bookings use case returns,
     * passed through unfiltered.
     */
    override suspend fun getAdapterItems() =
        ongoingBookings()

    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<HomeItem>>> =
        listOf(
            bookingDelegate { item ->

                sdkTagManager.track {
                    // The mixpanel event always carries a fixed live-trip type, plus the brand
                    // name as given, which may be null.
                    mixpanel(Events.HOME_SHUTTER_LIVE.value) {
                        extras {
                            extra(Events.TYPE.value to Events.HOME_SHUTTER_LIVE_TRIP.value)
                            extra(Events.MSP.value to item.brand.name)
                        }
                    }
                    batch(Events.HOME_SHUTTER_LIVE) {
                        // The batch tag list starts with the type tag and adds MSP only for a
                        // non-null brand name, so it always holds one or two tags.
                        tags = mutableListOf(
                            BaseTag(Events.TYPE.value, Events.HOME_SHUTTER_LIVE_TRIP.value)
                        ).apply {
                            item.brand.name?.let {
                                add(BaseTag(Events.MSP.value, it))
                            }
                        }
                    }
                }

                // Navigation follows tracking and targets the same detail screen as the incoming
                // panel, keyed by booking id and brand id under itemContext.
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
     * Both REQUESTED and ONGOING bookings land in this panel; a CONFIRMED booking is rejected here
     * and shown by the incoming panel instead.
     */
    override fun getFilter(item: HomeItem): Boolean =
        item is OngoingTripsItemHeader || (item is HomeBookingItem && (item.status == Booking.Status.ONGOING || item.status == Booking.Status.REQUESTED))

    override fun getHomePanelName(): HomePanels =
        HomePanels.ONGOING_TRIPS

    override fun setCustomCardOptions(
        list: MutableList<HomeItem>,
        itemIndex: Int,
        aboveItem: HomeItem?,
        belowItem: HomeItem?
    ) {
        // Only booking items are restyled, by writing a copy back into the same index. A brand
        // without a primary color gets null in both color slots, with the fixed stroke drawable
        // and 8 unchanged.
        val ongoingActivation = list[itemIndex]
        if (ongoingActivation is HomeBookingItem) {
            list[itemIndex] = ongoingActivation.copy(
                cardOptions = HomeItem.CardOptions(
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    8,
                    ongoingActivation.brand.primaryColor?.let { ColorResource(it) },
                    R.drawable.around_me_card_view_cornered_stroke,
                    ongoingActivation.brand.primaryColor?.let { ColorResource(it) }
                )
            )
        }
    }
}
