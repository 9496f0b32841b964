/*
 * Compares BookingItem values for paging diffs: identity is left to isTheSameAs and content
 * equality to hasTheSameContentAs. DiffUtil checks contents only for pairs already judged to be
 * the same item.
 */
package com.calberio.maas.booking.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.maas.booking.data.model.BookingItem

object BookingsDiff : DiffUtil.ItemCallback<BookingItem>() {
    override fun areItemsTheSame(oldItem: BookingItem, newItem: BookingItem): Boolean =
        oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(oldItem: BookingItem, newItem: BookingItem): Boolean =
        oldItem.hasTheSameContentAs(newItem)
}
