/*
 * Feeds a paged list of BookingItem values into RecyclerView as two row kinds, headers and
 * bookings. getItemViewType picks the kind from the item's class, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder hands the item to that holder. BookingsDiff decides which
 * rows changed between page updates.
 */
package com.calberio.maas.booking.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.databinding.BookingHeaderBinding
import com.calberio.maas.databinding.BookingItemBinding

class BookingsAdapter(
    private val onBookingClick: (Int) -> Unit
) :
    PagingDataAdapter<BookingItem, RecyclerView.ViewHolder>(BookingsDiff) {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_BOOKING = 1

    }

    override fun getItemViewType(position: Int): Int {
        // A null item, which paging returns for placeholders, maps to -1, and onCreateViewHolder
        // rejects that type by throwing.
        return when (getItem(position)) {
            is BookingItem.Header -> VIEW_TYPE_HEADER
            is BookingItem.Booking -> VIEW_TYPE_BOOKING
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                BookingHeaderBinding.inflate(inflater, parent, false)
            )

            // Booking rows receive the click callback, which reports an adapter position rather
            // than an item.
            VIEW_TYPE_BOOKING -> BookingViewHolder(
                BookingItemBinding.inflate(inflater, parent, false),
                onBookingClick
            )

            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Safe casts turn a mismatched or null item into null, which each bindTo ignores.
        when (holder) {
            is HeaderViewHolder -> holder.bindTo(item as? BookingItem.Header)
            is BookingViewHolder -> holder.bindTo(item as? BookingItem.Booking)
        }
    }
}
