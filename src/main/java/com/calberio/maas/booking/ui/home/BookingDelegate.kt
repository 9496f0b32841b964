/*
 * Factory type: given a click handler for booking items, builds an adapter delegate for home item
 * lists.
 */
package com.calberio.maas.booking.ui.home

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.home.HomeItem
import com.calberio.maas.booking.data.model.HomeBookingItem

fun interface BookingDelegate {
    operator fun invoke(onClick: (HomeBookingItem) -> Unit): AdapterDelegate<List<HomeItem>>
}
