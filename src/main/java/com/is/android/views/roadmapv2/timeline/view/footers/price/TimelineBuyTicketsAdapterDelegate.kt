/*
 * Adapter delegate that claims TimelineBuyTicketsAdapterItem entries in a list of
 * TimelineAdapterItem and renders each one with a TimelineBuyTicketsPriceHolder. The single click
 * callback given to the constructor goes into every holder it creates, so the row carries no
 * per-item data.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.price

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelineBuyTicketsAdapterItem

class TimelineBuyTicketsAdapterDelegate(
    private val onBuyTitleClickListener: () -> Unit
) : AbsListItemAdapterDelegate<TimelineBuyTicketsAdapterItem, TimelineAdapterItem, TimelineBuyTicketsPriceHolder>() {

    override fun isForViewType(
        item: TimelineAdapterItem,
        items: List<TimelineAdapterItem>,
        position: Int
    ): Boolean {
        // The choice rests on the item's type alone; position and the rest of the list play no
        // part.
        return item is TimelineBuyTicketsAdapterItem
    }


    public override fun onCreateViewHolder(parent: ViewGroup): TimelineBuyTicketsPriceHolder =
        TimelineBuyTicketsPriceHolder(parent, onBuyTitleClickListener)

    override fun onBindViewHolder(
        item: TimelineBuyTicketsAdapterItem,
        viewHolder: TimelineBuyTicketsPriceHolder,
        list: List<Any>
    ) {
        // Nothing to bind: the button click is wired in the holder.
    }
}
