/*
 * Shows a section header row by resolving the header's StringResource title against the row's
 * context on each bind; a null header leaves the previous text in place.
 */
package com.calberio.maas.booking.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.databinding.BookingHeaderBinding

class HeaderViewHolder(private val binding: BookingHeaderBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    private var header: BookingItem.Header? = null

    fun bindTo(header: BookingItem.Header?) {
        header ?: return

        this.header = header

        binding.header.text = with(binding.root.context) {
            header.title.getString(this)
        }
    }
}
