/*
 * Lets a RecyclerView list of ride-sharing ads animate its updates: DiffUtil matches rows by id,
 * then asks for a rebind only when a shown field changed.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.recyclerview.widget.DiffUtil
import com.`is`.android.data.ridesharing.RidesharingAd

/** Two ads are the same row when they have the same id; their content when all they show is equal. */
object RidesharingTripItemDiff : DiffUtil.ItemCallback<RidesharingAd>() {
    override fun areItemsTheSame(oldItem: RidesharingAd, newItem: RidesharingAd): Boolean =
        oldItem.id == newItem.id

    /**
     * Calendars are compared as ordered lists of (day, outward hour, return hour). The same days
     * in another order, or one more day, count as a change, while other calendar fields are
     * ignored.
     */
    override fun areContentsTheSame(oldItem: RidesharingAd, newItem: RidesharingAd): Boolean =
        oldItem.addressFrom == newItem.addressFrom &&
            oldItem.addressTo == newItem.addressTo &&
            oldItem.outwardmindeparturedate == newItem.outwardmindeparturedate &&
            oldItem.calendars.map { Triple(it.day, it.outwardminhour, it.returnminhour) } ==
            newItem.calendars.map { Triple(it.day, it.outwardminhour, it.returnminhour) }
}
