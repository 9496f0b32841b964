/*
 * Rows for the bookings list, either a section header or a booking. They implement DiffComparator
 * so that list diffing can tell item identity (isTheSameAs) apart from visible content
 * (hasTheSameContentAs).
 */
package com.calberio.maas.booking.data.model

import androidx.annotation.StringRes
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.core.util.adapters.DiffComparator
import com.calberio.model.maas.data.booking.Booking.Status
import java.util.Date

sealed class BookingItem : DiffComparator<BookingItem> {
    data class Header(val title: StringResource): BookingItem() {
        /**
         * A header's identity is its title, so two headers with equal titles count as the same
         * row.
         */
        override fun isTheSameAs(newItem: BookingItem): Boolean = newItem is Header && newItem.title == title
        override fun hasTheSameContentAs(newItem: BookingItem): Boolean = newItem is Header && newItem == this
    }

    data class Booking(
        val brand: AppNetwork.Operator,
        val startDate: Date,
        val endDate: Date?,
        val id: String,
        val status: Status,
        val maasProProfileId: String?,
        @StringRes val modeNameRes: Int
    ) : BookingItem() {
        /**
         * Identity is the booking id alone, while content compares every data-class field. A
         * status change on the same id is therefore treated as an update of an existing row, not a
         * new row.
         */
        override fun isTheSameAs(newItem: BookingItem): Boolean = newItem is Booking && newItem.id == id
        override fun hasTheSameContentAs(newItem: BookingItem): Boolean = newItem is Booking && newItem == this
    }
}
